/*
 * Runs a predicate over a source's items and yields one boolean, either through c as a single
 * onSuccess or through a() as a FilterSource stream that emits it and then completes. The mapper
 * field holds that predicate.
 */
package app.reactive;

import predicates.ElementPredicate;

public final class MapperSource extends bg.r_2 implements jg.c_2 {
    public final bg.m_2 source;

    public final gg.d_2 mapper;

    public MapperSource(bg.l_2 source0, ElementPredicate mapper0) {
        this.source = source0;
        this.mapper = mapper0;
    }

    @Override
    public final bg.l_2 a() {
        return new FilterSource(source, mapper, 0);
    }

    @Override
    public final void c(bg.s_2 observer) {
        FilterObserver splitObserver = new FilterObserver(observer, mapper, 1);
        ((bg.l_2) source).c(splitObserver);
    }
}
