/*
 * Holder that keeps a SnippetRowBinding and passes its root view to BaseViewHolder as the row
 * view.
 */
package com.pritara.android.screens.meetings.details;

import widgets.SnippetRowBinding;

public final class SnippetViewHolder extends BaseViewHolder {
    public final SnippetRowBinding binding;

    public SnippetViewHolder(SnippetRowBinding snippetRowBinding) {
        super(snippetRowBinding.root);
        this.binding = snippetRowBinding;
    }
}
