package app.generic

import refs.ValueRef

/**
 * Composite interface, combining [BaseRef] with [ValueRef].
 * @param R type argument shared by both supertypes
 */
interface CombinedRef<R> :
    BaseRef<R>,
    ValueRef<R>
