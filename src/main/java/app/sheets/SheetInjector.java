package app.sheets;

/**
 * Empty marker type; the edit-meeting-title sheet's Hilt base casts its generated component to it
 * on attach.
 */
public interface SheetInjector {
}
