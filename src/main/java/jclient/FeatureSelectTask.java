/*
 * Runnable that selects the given feature by name in the feature selector of the owning table
 * row's feature host.
 */
package jclient;

import feature.selector.Feature;

class FeatureSelectTask implements Runnable {
    final Feature feature;
    final CustomTableRow owner;

    FeatureSelectTask(CustomTableRow customTableRow, Feature feature) {
        this.owner = customTableRow;
        this.feature = feature;
    }

    public void run() {
        this.owner.getFeatureHost().getFeatureSelector().select(this.feature.getName(), true);
    }
}
