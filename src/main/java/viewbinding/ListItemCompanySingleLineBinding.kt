package viewbinding

import app.base.Holder

/**
 * The binding of a row whose layout is a single TextView (the copilot company rows): a Holder whose
 * target is that TextView (its root), as CompanyFilterViewHolder takes it.
 */
typealias ListItemCompanySingleLineBinding = Holder
