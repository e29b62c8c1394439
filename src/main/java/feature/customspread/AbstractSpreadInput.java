/*
 * Resolves the text of a custom spread's legs into contract records and then asks the concrete
 * input to refresh. attach binds a CustomSpread, seeds a pool of Stock tokens and creates an
 * AsyncLookup whose resolver, SymbolLookupListener, calls back into dispatchLookup. findStock
 * reuses a pooled stock or starts a lookup through symbolSearch, and the result travels through
 * OrderResponseHandler, CurrencyCheckListener and StockContractListener. dispatchLookup picks a
 * combo menu, stock, future or option request from the token count; futures and options first
 * resolve the underlying stock, and a chained listener then requests the derivative. The shared
 * error field is set on the first currency mismatch and stops further lookups. attach must run
 * before isReady or any lookup, since symbolSearch is created there.
 */
package feature.customspread;

import java.awt.Window;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jaccount.models.Callback;
import jaccount.models.Callbacks;

import jclient.AppContext;
import jclient.ContractSelector;
import jclient.ContractSpec;
import jclient.OrderRecord;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.Exchanges;
import jfix.OptionRight;
import jfix.SecurityType;

import jutils.AsyncLookup;
import jutils.DateUtil;
import jutils.TextUtil;

abstract class AbstractSpreadInput implements TokenResolver
{
    private final JComponent component;

    /**
     * First problem found since the last attach; CurrencyCheckListener sets it only while it is
     * null, and SymbolLookupListener answers EMPTY to every lookup once it is set.
     */
    private ParseException error;
    private CustomSpread customSpread;

    /**
     * Pool of Stock tokens that findStock can reuse; it starts as an immutable empty list and
     * becomes a LinkedList in attach, which the it.remove in findStock relies on.
     */
    private List stocks;
    /**
     * Created anew by each attach; isReady and every lookup dereference it, so attach must come
     * first.
     */
    private AsyncLookup symbolSearch;

    /**
     * Called by StockContractListener once symbolSearch reports that all lookups are done.
     */
    abstract void refresh();

    AbstractSpreadInput(JComponent component)
    {
        stocks = Collections.EMPTY_LIST;

        this.component = component;
    }

    public void setError(ParseException e)
    {
        error = e;
    }

    public ParseException getError()
    {
        return error;
    }

    public boolean isReady()
    {
        return symbolSearch.isDone();
    }

    public void clearStocks()
    {
        stocks = Collections.emptyList();
    }

    public void attach(CustomSpread cs)
    {
        // The spread's own tokens come first and stocks left over from before are appended, so
        // findStock prefers the spread's token when a symbol repeats.
        List l = stocks;
        error = null;
        customSpread = cs;

        stocks = new LinkedList(cs.getStockTokens());
        stocks.addAll(l);
        symbolSearch = new AsyncLookup(new SymbolLookupListener(this));
    }

    private String getSpreadCurrency()
    {
        // Legs whose contract is invalid are skipped; the first valid leg sets the currency, and
        // null means no leg is resolved yet.
        for(Stock st : (LinkedList<Stock>)customSpread.getStockTokens())
            if(!OrderRecord.isInvalid(st.getContract()))
                return st.getContract().getCurrency();
        return null;
    }

    /**
     * An empty record never matches. With no resolved leg, any non-empty record matches; otherwise
     * its currency must equal the first leg's.
     */
    boolean matches(OrderRecord order)
    {
        if(!OrderRecord.isEmpty(order))
            return getSpreadCurrency() == null || getSpreadCurrency().equals(order.getCurrency());
        return false;
    }

    public void lookupFirstWord(Stock stock)
    {
        String s = stock.getSymbol();
        // Only the first word is looked up: "AAA BBB" becomes "AAA".
        int i = s.indexOf(' ');
        if(i != -1) {
            s = s.substring(0, i);
        }

        lookupSymbol(stock, s);
    }

    private void lookupSymbol(Stock stock, String symbol)
    {
        // Results pass the currency check before reaching the stock's listener.
        symbolSearch.lookup(symbol, wrapCallback(new StockContractListener(this, stock)));
    }

    // The number of tokens, not counting a trailing "@exchange", selects the kind of lookup.
    void dispatchLookup(String rawValue, Callback listener)
    {
        // Example: "AAA" alone opens the combo menu; "AAA @X", with X a valid exchange, splits
        // into two parts, counts as 1 and goes to lookupStock; "AAA@X" counts as 0 and, like four
        // tokens, falls to the combo default.
        String parts[] = rawValue.trim().split(" ");
        int count = parts.length;

        if(TextUtil.isNotEmpty(extractSuffix(parts)))
            count--;
        switch(count) {
        case 1:
            if(TextUtil.isEmpty(extractSuffix(parts)))
                lookupCombo(parts[0], listener);
            else
                lookupStock(parts, listener);
            break;

        case 2:
            lookupStock(parts, listener);
            break;

        // A suffix glued to the third token, as in "AAA B E@X", gives three parts and a count of
        // 2, so it is handled as a stock; the future path is reached only with the suffix as a
        // separate fourth token.
        case 3:
            lookupFuture(parts, listener);
            break;

        case 5:
            lookupOption(parts, listener);
            break;

        default:
            lookupCombo(parts[0], listener);
            break;
        }
    }

    private void lookupCombo(String name, Callback listener)
    {
        // The handler forwards the first definition picked in the combo menu to listener; the menu
        // is anchored on component.
        SpreadMenuHandler handler = new SpreadMenuHandler(this, listener);
        (new ContractSelector(handler, ContractMenuFlavour.COMBO, true)).show(name, component);
    }

    private static String extractSuffix(String parts[])
    {
        // Only the last token is examined, and only the text after its first '@': "C@X" yields "X"
        // if Exchanges.isValid accepts it, otherwise null.
        String suffix = parts[parts.length - 1];
        int i = suffix.indexOf('@');
        if(i != -1) {
            suffix = suffix.substring(i + 1);
        } else {
            suffix = null;
        }
        return Exchanges.isValid(suffix) ? suffix : null;
    }

    private void lookupStock(String parts[], Callback listener)
    {
        String symbol = parts[0];
        // With a count of 1 the second part is the "@X" token itself; requestStock ignores it
        // because the suffix is set.
        String exchange = parts.length > 1 ? parts[1] : null;
        String suffix = extractSuffix(parts);
        String currency = getSpreadCurrency();

        requestStock(symbol, exchange, suffix, currency, listener);
    }

    private static void requestStock(String symbol, String exchange, String suffix, String currency, Callback listener)
    {
        ContractSpec order = new ContractSpec();
        order.setSymbol(symbol);
        order.setSecurityType(SecurityType.STOCK);
        order.setExactMatch(true);
        // The spread currency narrows the search only when neither an exchange nor a suffix was
        // given.
        if(TextUtil.isEmpty(exchange)) {
            if(TextUtil.isEmpty(suffix))
                order.setCurrency(currency);
        }
        order.setContractId(0);
        // Without a suffix the request goes through SMART with the exchange token as primary
        // exchange, cut at its first '.': "NAS.US" gives "NAS". Every shown caller passes a
        // non-null exchange on this path, which indexOf requires.
        if(TextUtil.isEmpty(suffix)) {
            order.setExchange("SMART");
            if(exchange.indexOf('.') != -1)
                exchange = exchange.substring(0, exchange.indexOf('.'));
            order.setPrimaryExchange(exchange);
        } else {
            order.setExchange(suffix);
        }
        // OrderResponseHandler reduces the definition response to one record or null for listener.
        AppContext.getInstance().getContractService().request(order, new OrderResponseHandler(listener));
    }

    /**
     * Requests an option on the resolved underlying. Float.parseFloat throws on a non-numeric
     * strike, and an empty right throws at charAt(0).
     */
    static void requestOption(OrderRecord resultRecord, String expiry, String strike, String right, String exchange, Callback listener)
    {
        ContractSpec order = new ContractSpec();
        order.setSymbol(resultRecord.getSymbol());
        order.setUnderlyingId(resultRecord.getContractId());
        order.setSecurityType(SecurityType.OPTION);
        order.setExpiry(DateUtil.toExpiry(expiry));
        order.setStrike(Float.parseFloat(strike));
        order.setRight(OptionRight.fromCode(right.charAt(0)));
        if(TextUtil.isNotEmpty(exchange)) {
            order.setExchange(exchange);
        } else {
            order.setExchange("SMART");
        }
        AppContext.getInstance().getContractService().request(order, new OrderResponseHandler(listener));
    }

    Callback wrapCallback(Callback listener)
    {
        // Every wrapped result passes CurrencyCheckListener first, which may replace a mismatched
        // record with OrderRecord.EMPTY.
        return Callbacks.wrap(new CurrencyCheckListener(this, listener));
    }

    /**
     * Five tokens: the first two resolve the underlying stock. OptionLookupListener then requests
     * the option from tokens 2 to 4 and the suffix. The stock request ignores the suffix.
     */
    private void lookupOption(String parts[], Callback listener)
    {
        String symbol = parts[0];
        String exchange = parts[1];
        String expiry = parts[2];
        String strike = parts[3];
        String right = parts[4];
        String suffix = extractSuffix(parts);
        String currency = getSpreadCurrency();
        // The underlying's result is currency-checked before OptionLookupListener sees it, and
        // OptionLookupListener checks the option's result again.
        requestStock(symbol, exchange, null, currency, wrapCallback(new OptionLookupListener(this, listener, expiry, strike, right, suffix)));
    }

    /**
     * Requests a future on the resolved underlying.
     */
    static void requestFuture(OrderRecord resultRecord, String expiry, String exchange, OrderResponseHandler listener)
    {
        ContractSpec order = new ContractSpec();
        order.setSymbol(resultRecord.getSymbol());
        order.setUnderlyingId(resultRecord.getContractId());
        order.setSecurityType(SecurityType.FUTURE);
        order.setExpiry(DateUtil.toExpiry(expiry));
        if(TextUtil.isNotEmpty(exchange)) {
            order.setExchange(exchange);
        } else {
            order.setExchange("SMART");
        }
        AppContext.getInstance().getContractService().request(order, listener);
    }

    /**
     * Three tokens: the underlying stock is resolved first. FutureLookupListener then
     * requests a future with token 2 as expiry and the suffix as exchange.
     */
    private void lookupFuture(String parts[], Callback listener)
    {
        String symbol = parts[0];
        String exchange = parts[1];
        String expiry = parts[2];
        String suffix = extractSuffix(parts);
        String currency = getSpreadCurrency();
        // Only the underlying is currency-checked here; FutureLookupListener passes the future's
        // result straight to listener.
        requestStock(symbol, exchange, null, currency, wrapCallback(new FutureLookupListener(listener, expiry, suffix)));
    }

    Window getWindow()
    {
        // Serves as the parent window for the combo menu through SpreadMenuHandler.
        return SwingUtilities.getWindowAncestor(component);
    }

    public Stock findStock(String symbol)
    {
        Stock stock = null;

        // A pooled stock is reused only when both its symbol and its currency match; matches
        // rejects empty records, so unresolved stocks are never reused, and removing the match
        // hands each pooled stock out at most once.
        for(Iterator it = stocks.iterator(); it.hasNext();) {
            Stock s = (Stock)it.next();
            if(s.getSymbol().equals(symbol) && matches(s.getContract())) {
                stock = s;
                it.remove();
                break;
            }
        }

        if(stock == null) {
            stock = new Stock(symbol);
        }

        // A reused stock always has a non-empty contract, so only a newly created stock starts a
        // lookup here.
        if(OrderRecord.isEmpty(stock.getContract())) {
            lookupSymbol(stock, stock.getSymbol());
        }
        return stock;
    }

    public Token resolveToken(String name)
    {
        // Resolving a name may start an asynchronous lookup through findStock; the returned Stock
        // gets its contract later.
        return findStock(name);
    }
}
