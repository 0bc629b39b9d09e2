/*
 * Builds a Google authorization request for a fixed list of sign-in scopes with offline access,
 * and makes random nonces. The two methods share no state and can be called in any order.
 */
package com.pritara.android.screens.login

import android.util.Base64
import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Scope
import java.security.SecureRandom

class GoogleSignInHelper(val context: Context) {

        fun buildAuthorizationRequest(): AuthorizationRequest {
            // requestOfflineAccess asks that the authorization result also carry a code for the
            // given server client ID, which a backend can exchange for tokens.
            return AuthorizationRequest.Builder()
                .setRequestedScopes(
                    listOf(
                        Scope("email"),
                        Scope("openid"),
                        Scope("profile"),
                        Scope("https://www.googleapis.com/auth/userinfo.email"),
                        Scope("https://www.googleapis.com/auth/userinfo.profile")
                    )
                )
                .requestOfflineAccess("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()
        }

        // 16 random bytes, Base64-encoded without line breaks
        fun generateNonce(): String {
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            // Sixteen bytes form six Base64 groups, so the nonce is always 24 characters and ends
            // in two padding signs.
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
}
