package trader.extendedentry.attached;

/**
 * Tag type of the rule handlers' second constructors.
 */
final class RuleAccess {
}
