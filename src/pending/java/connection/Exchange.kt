package connection

import okhttp3.Route
import H6.d_2
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall.CallReference
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.net.Socket
import java.util.TimeZone
import okhttp3.Protocol

class Exchange(val call: RealCall, val finder: ExchangeFinder, val chain: RealInterceptorChain) {

  fun acquireConnection(connection: RealConnection) {
    val timeZone: TimeZone = E6.e_2.a
    // A call may hold only one connection; a second acquire throws IllegalStateException.
    check(call.j == null)
    call.j = connection
    // Records the call on the connection so the connection knows its users.
    connection.t.add(CallReference(call, call.h))
  }

  fun connectSucceeded(route: Route, protocol: Protocol?) {
    call.e.h(call, route.c, route.b, protocol)
  }

  fun connectFailed(
    route: Route,
    ioe: IOException,
  ) {
    call.e.i(call, route.c, route.b, ioe)
  }

  fun connectEnd(route: Route) {
    call.e.j(call, route.c, route.b)
  }

  fun connectionAcquired(connection: RealConnection) {
    call.e.k(call, connection)
  }

  fun connectionListenerAcquired(connection: RealConnection) {
    connection.l.javaClass
  }

  // No-op.
  fun connectionReleased(connection: RealConnection) {
  }

  // No-op.
  fun connectionClosed(connection: RealConnection) {
  }

  val socket: Socket
    get() {
      return call.i()
    }

  fun isCanceled(): Boolean {
    return call.p
  }

  fun getConnection(): RealConnection? {
    return call.j
  }

  // No-op.
  fun noNewExchangesOnConnection(connection: RealConnection) {
  }

  fun addListener(eventListener: d_2) {
    call.r.add(eventListener)
  }

  fun removeListener(eventListener: d_2) {
    call.r.remove(eventListener)
  }

  /**
   * Comparison is case-sensitive, so "get" counts as not GET.
   */
  val isNotGet: Boolean
    get() = chain.e.b != "GET"
}
