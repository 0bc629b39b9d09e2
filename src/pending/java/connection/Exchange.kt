/*
 * Exposes a call's connection state and forwards connection events. The connect callbacks pass the
 * call and the route's fields c and b to call.e. acquireConnection binds a connection to the call
 * and adds an entry for the call to the connection's list t.
 */
package connection

import D6.d0_2
import H6.d_2
import H6.e_2
import H6.o_2
import H6.q_2
import H6.s_2
import I6.g_2
import java.io.IOException
import java.net.Socket
import java.util.TimeZone
import okhttp3.Protocol

class Exchange(val call: q_2, val finder: e_2, val chain: g_2) {

  fun acquireConnection(connection: s_2) {
    val timeZone: TimeZone = E6.e_2.a
    // Acquiring while j is still set fails with IllegalStateException.
    check(call.j == null)
    call.j = connection
    connection.t.add(o_2(call, call.h))
  }

  fun connectSucceeded(route: d0_2, protocol: Protocol?) {
    call.e.h(call, route.c, route.b, protocol)
  }

  fun connectFailed(
    route: d0_2,
    ioe: IOException,
  ) {
    call.e.i(call, route.c, route.b, ioe)
  }

  fun connectEnd(route: d0_2) {
    call.e.j(call, route.c, route.b)
  }

  fun connectionAcquired(connection: s_2) {
    call.e.k(call, connection)
  }

  fun connectionListenerAcquired(connection: s_2) {
    connection.l.javaClass
  }

  // No-op.
  fun connectionReleased(connection: s_2) {
  }

  // No-op.
  fun connectionClosed(connection: s_2) {
  }

  val socket: Socket
    get() {
      return call.i()
    }

  fun isCanceled(): Boolean {
    // This is the same flag p that ConnectInterceptor checks after storing an exchange.
    return call.p
  }

  fun getConnection(): s_2? {
    return call.j
  }

  // No-op.
  fun noNewExchangesOnConnection(connection: s_2) {
  }

  fun addListener(eventListener: d_2) {
    call.r.add(eventListener)
  }

  fun removeListener(eventListener: d_2) {
    call.r.remove(eventListener)
  }

  val isNotGet: Boolean
    get() = chain.e.b != "GET"
}
