// Stand-in for Microsoft Clarity's RetryExhaustedException (not served by the Maven registry),
// thrown by the app's RetryRunner once its retries are used up.
package com.microsoft.clarity.exceptions

class RetryExhaustedException(val retriesCount: Int) :
    Exception("Retries exhausted after $retriesCount attempts")
