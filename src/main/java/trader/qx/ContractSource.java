package trader.qx;

/**
 * Where the contracts of an import come from.
 */
public class ContractSource {
}
