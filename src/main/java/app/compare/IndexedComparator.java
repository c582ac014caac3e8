/*
 * Orders service descriptions by their service id text.
 */
package app.compare;

import java.util.Comparator;

import core.ServiceDescription;

/** Orders service descriptions by service id (kind 4). */
public final class IndexedComparator implements Comparator<ServiceDescription> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ServiceDescription a, ServiceDescription b) {
        // String.valueOf turns a null id into the text "null". The order is case-sensitive, so "B"
        // sorts before "a".
        return String.valueOf(a.serviceId).compareTo(String.valueOf(b.serviceId));
    }
}
