package cache

/**
 * Marks the API calls whose responses may be kept in the HTTP cache; each such call carries an
 * ApiCache tag on its request that says for how long.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentBase
