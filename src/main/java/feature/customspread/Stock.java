/*
 * Represents one stock term of a spread formula: the typed symbol, the resolved contract once
 * known, and the exchange pair kept for saving and quote requests. value reads a price from the
 * contract's current quote for a data key. It returns Double.MAX_VALUE when the contract is
 * invalid or the price is missing, and CustomSpread treats that value as no price.
 */
package feature.customspread;

import jclient.OrderRecord;
import jclient.QuoteRecord;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;

public class Stock implements Token {
    String getSymbol() {
        return m_symbol;
    }
    public OrderRecord getContract() {
        return m_contract;
    }
    ConidExchangePair getSaveData() {
        return m_saveData;
    }

    private final String m_symbol;
    public static final char QUOTE = '"';

    /**
     * Marked transient, so Java serialization drops it while m_saveData is kept.
     */
    private transient OrderRecord m_contract;
    private ConidExchangePair m_saveData;

    public TokenRenderer renderer() {
        return TokenRenderer.STOCK;
    }

    @Override
    public String toString() {
        return (m_contract != null) ? m_contract.getDisplayName() : m_symbol;
    }

    public Stock( String symbol) {
        m_symbol = symbol;
    }
    
    /**
     * Sets m_contract directly and leaves m_saveData null; copy passes the contract through
     * setContract, which fills it.
     */
    Stock( OrderRecord contract) {
        this( TokenRenderer.describe( contract).toUpperCase() );
        m_contract = contract;
    }

    /**
     * Keeps the save data in step with the contract; an invalid contract clears it.
     */
    void setContract( OrderRecord contract) {
        m_contract = contract;
        m_saveData = OrderRecord.isInvalid( contract) ? null : m_contract.getConidExchangePair();
    }
    
    public Stock copy() {
        Stock st = new Stock( m_symbol);
        st.setContract( this.m_contract);
        return st;
    }

    /**
     * Key 5 reads the ask and 4 the bid. Key 7 prefers a last-price override, then a valid close
     * for security types that use the close price, then the last trade. Key -1, any other key, or
     * a missing price yields Double.MAX_VALUE.
     */
    public double value( int dataKey) {
        if (OrderRecord.isInvalid( m_contract) ) {
            return Double.MAX_VALUE;
        }
        final QuoteRecord quote = m_contract.marketData().getRecord( KeepAlivePreference.AS_IS);
        switch (dataKey) {
            case -1:
                return Double.MAX_VALUE;
            case 5:
                return quote.hasAsk() ? quote.getAsk() : Double.MAX_VALUE;
            case 4:
                return quote.hasBid() ? quote.getBid() : Double.MAX_VALUE;
            case 7:
                if (quote.hasLastOverride() ) {
                    return quote.getLastOverride();
                }
                if (m_contract.getSecType().usesClosePrice() ) {
                    final double val = quote.getClose();
                    if (QuoteRecord.isValidPrice( val) ) {
                        return val;
                    }
                }
                return quote.hasLast() ? quote.getLast() : Double.MAX_VALUE;
            default:
                return Double.MAX_VALUE;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
