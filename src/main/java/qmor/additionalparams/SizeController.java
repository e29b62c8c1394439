package qmor.additionalparams;

/**
 ** Operations on the size of a component contained in a dialog,
 ** used when the dialog is resized.
 **/

public interface SizeController
{
public void storeSize();
public void resetSize();
public void restoreSize();
/**
 * Expects storeSize and resetSize to have run first.
 */
public void scaleSize(double scale);

/**
 ** Fits the dialog width to its content.
 **/
 
public void fitWidth();
} // End SizeController.
