package app.json

import android.util.Patterns

/**
 * Tells an email address from other text typed into the share, mention and sign-in fields.
 */
object EmailValidator {

    /** True when [email], without surrounding blanks, has the form of an email address. */
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}

fun CharSequence?.isValidEmail(): Boolean = EmailValidator.isValid(this)
