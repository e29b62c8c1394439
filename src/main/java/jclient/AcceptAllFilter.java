/*
 * Filter that admits every DialogHost, returning true whatever it is given.
 */
package jclient;

class AcceptAllFilter implements DialogHostFilter {
    AcceptAllFilter() {
    }

    @Override
    public boolean accept(DialogHost order) {
        return true;
    }
}
