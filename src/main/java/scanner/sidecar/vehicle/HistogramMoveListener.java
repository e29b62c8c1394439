/*
 * Marks the owning histogram panel as changed each time the histogram reports a move.
 */
package scanner.sidecar.vehicle;

class HistogramMoveListener implements HistogramListener
{
    HistogramMoveListener(HistogramPanel hp)
    {
        owner = hp;
    }

    public void onHistogramMoved()
    {
        owner.setChanged(true);
    }

    private HistogramPanel owner;
}
