/*
 * Called by HistogramPanel for each change while its slider is being dragged.
 */
package scanner.sidecar.vehicle;

interface HistogramListener {

	void onHistogramMoved();
}
