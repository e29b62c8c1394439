package feature.details.common;

/**
 * A details rule that tests attributes.
 */
public interface AttributePredicate extends DetailsRule {
}
