package jclient.selectmenu;

/**
 * The looks of a contract selection menu.
 */
public enum ContractMenuFlavour {
	COMBO, ORDER_ENTRY
}
