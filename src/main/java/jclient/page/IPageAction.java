package jclient.page;

/**
 * An action of a page; a cancel from it is named after it.
 */
public interface IPageAction {
}
