/*
 * Attaches an exchange to a call before the chain proceeds. Under the call's lock it requires o
 * set and m and n clear. It then takes a connection from the call's finder, picks a codec, stores
 * the exchange in l and q, and sets m and n, so a second pass fails the checks.
 */
package connection

import D6.F_2
import D6.Y_2
import H6.h
import I6.g_2
import java.io.IOException
import java.util.concurrent.TimeUnit

object ConnectInterceptor : F_2 {

  override fun a(chain: g_2): Y_2 {
    val call = chain.a
    synchronized(call) {
      if (!call.o) throw IllegalStateException("released")
      check(!call.n)
      check(!call.m)
    }

    val finder = call.i!!
    val connection = finder.a()
    val client = call.a
    val readTimeout = chain.g
    val socket = connection.f
    val source = connection.i
    val sink = connection.j
    val http2Connection = connection.m

    // HTTP/2 connections get their own codec; otherwise timeouts go on the raw socket and streams.
    val codec: I6.e_2 = if (http2Connection != null) {
      K6.s_2(client, connection, chain, http2Connection)
    } else {
      socket.soTimeout = readTimeout
      source.timeout().g(readTimeout.toLong(), TimeUnit.MILLISECONDS)
      // The sink takes chain.h, not the read timeout.
      sink.timeout().g(chain.h.toLong(), TimeUnit.MILLISECONDS)
      J6.h(client, connection, source, sink)
    }

    val exchange = h(call, call.e, finder, codec)
    call.l = exchange
    call.q = exchange
    synchronized(call) {
      call.m = true
      call.n = true
    }
    // Cancellation is checked only after the exchange is stored, so a canceled call still holds it
    // when IOException is thrown.
    if (call.p) throw IOException("Canceled")

    return g_2.a(chain, 0, exchange, null, 61).b(chain.e)
  }
}
