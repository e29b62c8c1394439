/*
 * Holds a user-defined spread formula as an ordered token list of stocks, operators, parentheses
 * and values, and turns it into a price. The list is filled by parsing text through parse or by
 * appending contracts with addContracts. isResolvable then gates evaluation, contract lookup and
 * market-data subscription. evaluate works on a cloned list that it consumes, reading each stock's
 * price for the requested data key, and formatValue renders the result with the finest tick rule
 * among the stocks. The same list also drives text rendering, styled values and the Swing label
 * layout.
 */
package feature.customspread;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.OrderRecord;
import jclient.record.RecordSubscriber;

import jcolumn.style.DecoratedValue;

import jfix.ArConidExchangePair;

import ji18n.Language;

import jmarketrules.PriceRule;

import jxmlable.DontObfuscate;

import trader.common.Icons;
import trader.common.tag.Messages;

public class CustomSpread implements DontObfuscate {
    private String m_name;
    /**
     * Every method reads or edits this one list; the constructor stores a copy of the list it is
     * given rather than the list itself.
     */
    private final Tokens m_tokens;
    

    public String getName() {
        return m_name;
    }
    /**
     * True only when there is at least one stock, every stock has a valid contract and all
     * contracts share one symbol; an empty list is not resolvable.
     */
    public boolean isResolvable() {
        return startsWithStock() && allStocksValid() && allSameSymbol();
    }
    /**
     * A read-only view of the live list, so later edits show through it but callers cannot change
     * it.
     */
    public List getTokens() {
        return Collections.unmodifiableList( m_tokens);
    }
    public void setName( String s) {
        m_name = s;
    }
    
    /**
     * Clones the list because the static evaluator consumes tokens with removeFirst and pushes
     * intermediate results back; evaluating m_tokens itself would destroy the formula.
     */
    double evaluate( int dataKey) {
        return evaluate( (LinkedList) m_tokens.clone(), dataKey);
    }
    
    public CustomSpread() {
        this( new Tokens(), null);
    }
    
    private CustomSpread( Tokens toks, String name) {
        m_tokens = toks.copy();
        m_name = name;
    }
    
    public CustomSpread copy() {
        return new CustomSpread( m_tokens.copy(), m_name);
    }
    
    /**
     * Attaches this spread to the input, clears the old tokens and parses the new text; empty text
     * leaves an empty spread, while non-empty text with no stock is rejected with a
     * ParseException.
     */
    void parse( String text, AbstractSpreadInput input) throws ParseException {
        input.attach( this);
        m_tokens.clear();
        if (text.length() > 0) {
            m_tokens.parse( text, input);
            if (!startsWithStock() ) {
                throw new ParseException( Language.getString("Parser_Missing_stock"), 0, 0);
            }
        }
        input.clearStocks();
    }
    
    /**
     * Takes the symbol of the first stock and compares every later stock against it; an invalid
     * contract fails at once, and a list with no stocks passes.
     */
    private boolean allSameSymbol() {
        String symbol = null;
        for (Token tk : (Iterable<Token>) m_tokens) {
            if (tk instanceof Stock) {
                final Stock st = (Stock) tk;
                final OrderRecord contract = st.getContract();
                if (OrderRecord.isInvalid( contract) ) {
                    return false;
                }
                if (symbol == null) {
                    symbol = contract.getSymbol();
                } else if (!symbol.equals( contract.getSymbol() ) ) {
                    return false;
                }
            }
        }
        return true;
    }
    
    // true if any token is a stock
    public boolean startsWithStock() {
        for (Token tk : (Iterable<Token>) m_tokens) {
            if (tk instanceof Stock) {
                return true;
            }
        }
        return false;
    }
    
    public boolean allStocksValid() {
        for (Token tk : (Iterable<Token>) m_tokens) {
            if (tk instanceof Stock) {
                if (OrderRecord.isInvalid( ((Stock) tk).getContract() ) ) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Unlike allSameSymbol, invalid contracts are skipped, so the result is the symbol of the
     * first valid stock, or null when there is none.
     */
    String firstSymbol() {
        for (Token tk : (Iterable<Token>) m_tokens) {
            if (tk instanceof Stock) {
                final OrderRecord contract = ((Stock) tk).getContract();
                if (!OrderRecord.isInvalid( contract) ) {
                    return contract.getSymbol();
                }
            }
        }
        return null;
    }
    
    /**
     * Returns contracts in token order, one per stock token, with repeats kept; an unresolvable
     * spread yields an immutable empty list, so apply and remove then do nothing.
     */
    public List getContracts() {
        if (!isResolvable() ) {
            return Collections.emptyList();
        }
        final List res = new ArrayList();
        for (Stock sp : (LinkedList<Stock>) getStockTokens()) {
            res.add( sp.getContract() );
        }
        return res;
    }
    
    /**
     * Appends each valid contract whose symbol matches the spread's first valid symbol, joining it
     * to the previous token with Operator.Add. firstSymbol is re-read per contract, so on an empty
     * spread the first valid contract fixes the symbol: adding [A, A] gives [A, Add, A], while a
     * contract with another symbol is skipped without notice.
     */
    protected void addContracts( OrderRecord[] contracts) {
        for (OrderRecord contract : contracts) {
            if (OrderRecord.isInvalid( contract) ) {
                continue;
            } else if ( ((firstSymbol() == null) || (firstSymbol().equals( contract.getSymbol())) ) ) {
                Tokens toks = this.m_tokens;
                if (!toks.isEmpty() ) {
                    // A trailing operator already serves as the join, so no second operator is
                    // inserted.
                    if (toks.peekLast() instanceof Operator) {
                        
                    } else {
                        toks.add( Operator.Add);
                    }
                }
                toks.add( new Stock( contract) );
            }
        }
    }
    
    LinkedList getStockTokens() {
        final LinkedList res = new LinkedList();
        for (Token tk : (Iterable<Token>) m_tokens) {
            if (tk instanceof Stock) {
                res.add( tk);
            }
        }
        return res;
    }
    
    /**
     * Returns an empty string when the spread is unresolvable or when evaluation yields the
     * Double.MAX_VALUE marker that stock prices use for missing data. Otherwise it formats with
     * the price rule of the stock having the smallest minTick; rule cannot stay null because
     * resolvability requires a stock.
     */
    String formatValue( int dataKey) {
        if (!isResolvable() ) {
            return "";
        }
        double val = evaluate( dataKey);
        if (val == Double.MAX_VALUE) {
            return "";
        }
        PriceRule rule = null;
        for (Stock st : (LinkedList<Stock>) getStockTokens() ) {
            if (rule != null) {
                if (st.getContract().getPriceRule().minTick() < rule.minTick() ) {
                    rule = st.getContract().getPriceRule();
                }
            } else {
                rule = st.getContract().getPriceRule();
            }
        }
        return rule.format( val);
    }

    /**
     * Joins each token's toString, which for stocks is the contract display name or the typed
     * symbol.
     */
    public String toDisplayString() {
        final StringBuilder sb = new StringBuilder();
        for (Token tk : (Iterable<Token>) m_tokens) {
            sb.append( tk);
        }
        return sb.toString();
    }
    public String renderText() {
        final StringBuilder sb = new StringBuilder();
        for (Token tk : (Iterable<Token>) m_tokens) {
            sb.append( tk.renderer().toText( tk) );
        }
        return sb.toString();
    }

    /**
     * Subscribes req to the market data of each resolved contract; remove walks the same
     * getContracts result, so both must see the same contracts for the unsubscription to match.
     */
    void apply( RecordSubscriber req) {
        for (OrderRecord contract : (List<OrderRecord>) getContracts() ) {
            contract.marketData().subscribe( req, 6);
        }
    }

    void remove( RecordSubscriber req) {
        for (OrderRecord contract : (List<OrderRecord>) getContracts() ) {
            contract.marketData().unsubscribe( req);
        }
    }

    /**
     * Renders through each token's renderer against the given component, always passing false,
     * unlike layout, which passes renderArgs.
     */
    public String renderWith( JComponent comp) {
        final StringBuilder sb = new StringBuilder();
        for (Token tk : (Iterable<Token>) m_tokens) {
            sb.append( tk.renderer().render( comp, tk, false) );
        }
        return sb.toString();
    }

    /**
     * Each renderer appends its own decorated values to the shared list, so one token may
     * contribute zero or several entries.
     */
    public DecoratedValue[] getStyles() {
        final List res = new ArrayList();
        for (Token tk : (Iterable<Token>) m_tokens) {
            tk.renderer().addDecorated( res, tk);
        }
        return (DecoratedValue[]) res.toArray( new DecoratedValue[0]);
    }

    /**
     * Builds one label per token, in order. A stock with no contract yet becomes clickable through
     * StockClickListener; one with a contract shows its description, which is replaced by the
     * notice icon and tooltip when the contract has a notice. The foreground is copied from the
     * panel, and the text is rendered with the label itself as the component.
     */
    void layout( AbstractSpreadInput ctrl, JPanel pan, boolean renderArgs) {
        for (Token tk : (Iterable<Token>) m_tokens) {
            final JLabel lb = new JLabel();
            if (tk instanceof Stock) {
                final OrderRecord contract = ((Stock) tk).getContract();
                if (contract == null) {
                    lb.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR) );
                    lb.addMouseListener( new StockClickListener( this, ctrl, tk) );
                } else {
                    lb.setToolTipText( ((Stock) tk).getContract().getDescription() );
                    if (contract.hasNotice() ) {
                        lb.setHorizontalTextPosition( SwingConstants.LEADING);
                        lb.setIcon( Icons.NOTICE.icon() );
                        lb.setToolTipText( Messages.NOTICE_TOOLTIP.text() );
                    }
                }
            }
            lb.setBorder( BorderFactory.createEmptyBorder() );
            pan.add( lb);
            lb.setForeground( pan.getForeground() );
            lb.setText( tk.renderer().render( lb, tk, renderArgs) );
        }
    }
    
    /**
     * Requests quotes for the stocks' exchange pairs and hands this spread and r to
     * QuoteUpdateListener.
     */
    public void subscribe( final Runnable r) {
        AppContext.getInstance().quoteService().request( collectExchangePairs(), new QuoteUpdateListener( this, r));
    }

    /**
     * Stocks without save data, such as those with an invalid contract, are left out of the
     * request.
     */
    private ArConidExchangePair collectExchangePairs() {
        final ArConidExchangePair res = new ArConidExchangePair();
        for (Stock st : (LinkedList<Stock>) getStockTokens() ) {
            if (st.getSaveData() != null) {
                res.add( st.getSaveData() );
            }
        }
        return res;
    }
    
    // evaluates operators by priority: lower-priority operations on the left are
    // deferred until the higher-priority one on their right has been reduced
    private static double evaluate( LinkedList tokens, int dataKey) {
        // updates holds deferred left operands and their operators, newest last. For [2, p, 3, q,
        // 4] with p.prio() < q.prio(), the first pass reads 2, p and 3, sees q, puts q and 3 back
        // and defers [2, p]. The second pass reads 3, q and 4 and stops at the end of the list. 3
        // q 4 is then computed and pushed as a value, the deferred 2 and p are restored in front,
        // and the recursive call evaluates 2 p (3 q 4).
        final LinkedList updates = new LinkedList();
        double right = 0;
        double left;
        Operator leftOp;
        while (true) {
            left = evaluateOperand( tokens, dataKey);
            leftOp = nextOperator( tokens);
            if (leftOp == null) {
                break;
            }
            right = evaluateOperand( tokens, dataKey);
            Operator rightOp = nextOperator( tokens);
            if (rightOp == null) {
                break;
            }
            // The peeked operator goes back so the next pass or reduction sees it; on equal
            // priority the left operation runs first, which gives left-to-right evaluation.
            tokens.addFirst( rightOp);
            if (leftOp.prio() >= rightOp.prio() ) {
                break;
            }
            tokens.addFirst( new ValToken( right) );
            updates.addLast( new ValToken( left) );
            updates.addLast( leftOp);
        }
        if (leftOp == null) {
            return left;
        }
        // Only one operation is reduced per call; the recursion re-scans the rewritten list until
        // no operator is left at this level.
        double res = leftOp.eval( left, right);
        tokens.addFirst( new ValToken( res) );
        while (!updates.isEmpty() ) {
            tokens.addFirst( updates.removeLast() );
        }
        return evaluate( tokens, dataKey);
    }
    
    /**
     * A right parenthesis ends the current level without being consumed, so evaluateOperand can
     * drop it after the nested evaluate returns.
     */
    private static Operator nextOperator( LinkedList tokens) {
        return tokens.isEmpty() ? null :
            tokens.getFirst() == Paren.RightParen ? null : (Operator) tokens.removeFirst();
    }
    
    /**
     * Unary minus keeps the Double.MAX_VALUE marker instead of negating it. A left parenthesis
     * evaluates the nested expression and then discards its closing parenthesis. Any other
     * non-stock token must be a ValToken, including results pushed back by evaluate.
     */
    private static double evaluateOperand( LinkedList tokens, int dataKey) {
        Token tk = (Token) tokens.removeFirst();
        if (tk == Operator.Unary_Minus) {
            final double val = evaluateOperand( tokens, dataKey);
            return (val == Double.MAX_VALUE) ? Double.MAX_VALUE : -val;
        } else if (tk == Paren.LeftParen) {
            final double res = evaluate( tokens, dataKey);
            tokens.removeFirst();
            return res;
        } else if (tk instanceof Stock) {
            return ((Stock) tk).value( dataKey);
        } else {
            return ((ValToken) tk).getValue();
        }
    }

    /**
     * Delegates to copy, so this clone never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
