package androidx.work.impl.model

/**
 * Marks a tab strip or a transcript highlighter as set up by its screen; it carries no state of
 * its own, and a tab click on a strip that has one triggers no further action.
 */
class SetupMarker
