/*
 * Tests the app's HTTP layer against a local AppServer that serves the short-play routes. Each
 * test starts a new server, points AppHttp's host at it and stops the server afterwards. The tests
 * cover a short-play page fetched through httpGeneric, query-string building, how GenericResult
 * reads code, body and errors, and which exception and stage each failing step raises: building,
 * sending, receiving or parsing.
 */
package com.torbedor.app.net.api

import kotlinx.coroutines.runBlocking
import model.PlayInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer
import stubserver.ShortPlayRoutes
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // setHost with only a URL sets the host that getHostPath(Host.PHP) and resolveUrl return
        // in these tests.
        server = AppServer().start()
        ShortPlayRoutes.register(server)
        AppHttp.setHost(server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun getsAPageOfAPlayFromTheHostSetting() {
        val host = getHttp().getHostPath(IHttp.Host.PHP)
        assertEquals(server.baseUrl(), host)
        val page = runBlocking {
            // Asks for episodes 31 to 60 of play 101; the page asserted below holds only 31 to 40,
            // each completed and belonging to play 101.
            httpGeneric<PlayInfo>("$host/bookstore/short_play/v1/episode_list/for_dj") {
                addParam("current_id", 101)
                addParam("start_episode", 31)
                addParam("end_episode", 60)
            }
        }.getBodyOrThrow()
        assertEquals(101, page.albumId)
        assertEquals((31..40).toList(), page.items.map { it.seq })
        assertEquals("cover/101/31.png", page.items[0].covers!![0].url)
        assertTrue(page.items.all { it.isCompleted && it.playId == 101 })
    }

    @Test
    fun buildsQueryStringsAsAsked() {
        val http = getHttp()
        // The LinkedHashMap keeps b before a. By default the output is sorted by key with values
        // URL-encoded (the space as +, the Chinese character as UTF-8 percent escapes). With
        // chineseEncode and ascSort false, insertion order and raw values are kept. An empty map
        // gives null.
        val params = linkedMapOf("b" to "2 x", "a" to "短")
        assertEquals("a=%E7%9F%AD&b=2+x", http.convertParamsToUrl(params))
        assertEquals("b=2 x&a=短", http.convertParamsToUrl(params, chineseEncode = false, ascSort = false))
        assertNull(http.convertParamsToUrl(emptyMap()))
        // appendUrlParams joins with & when the URL already has a query, and with no params it
        // still appends a query that begins with pkg.
        assertEquals("u?x=1&a=%E7%9F%AD&b=2+x", http.appendUrlParams("u?x=1", params))
        assertTrue(http.appendUrlParams("u")!!.startsWith("u?pkg=com.melretra.sh"))
        // Setting the UC host leaves the default host alone: resolveUrl still resolves against the
        // server.
        AppHttp.setHost("http://127.0.0.1:9", IHttp.Host.UC)
        assertEquals("http://127.0.0.1:9", http.getHostPath(IHttp.Host.UC))
        assertEquals(server.baseUrl() + "/p", http.resolveUrl("/p"))
    }

    @Test
    fun genericResultReadsCodeBodyForceAndParseErrors() {
        // With code 0 the body parses either way; a nonzero code hides the body unless force is
        // true, and getBodyOrThrow then throws an HttpParseException carrying the code and msg.
        val ok = GenericResult<PlayInfo>("""{"code":0,"msg":"ok","body":{"albumId":7,"items":[{"seq":2}]}}""", PlayInfo::class.java)
        assertEquals(7, ok.getBodyOrNull()!!.albumId)
        assertEquals(2, ok.getBodyOrThrow().items[0].seq)

        val refused = GenericResult<PlayInfo>("""{"code":5,"msg":"no","body":{"albumId":8}}""", PlayInfo::class.java)
        assertNull(refused.getBodyOrNull())
        assertEquals(8, refused.getBodyOrNull(force = true)!!.albumId)
        val e = expect<HttpParseException> { refused.getBodyOrThrow() }
        assertEquals(5, e.code)
        assertEquals("no", e.message)
        assertEquals(8, refused.getBodyOrThrow(force = true).albumId)

        // Text that is not JSON leaves code at DEFAULT_CODE and gives no body; a body that fails
        // to parse gives null, or a parse exception with a cause; a missing body throws with the
        // message body == null.
        val malformed = GenericResult<PlayInfo>("not json", PlayInfo::class.java)
        assertEquals(GenericResult.DEFAULT_CODE, malformed.code)
        assertNull(malformed.getBodyOrNull())

        val badBody = GenericResult<PlayInfo>("""{"code":0,"body":"[1,2"}""", PlayInfo::class.java)
        assertNull(badBody.getBodyOrNull())
        assertTrue(expect<HttpParseException> { badBody.getBodyOrThrow() }.cause != null)

        val noBody = GenericResult<PlayInfo>("""{"code":0}""", PlayInfo::class.java)
        assertEquals("body == null", expect<HttpParseException> { noBody.getBodyOrThrow() }.message)
    }

    @Test
    fun eachFailingStageThrowsItsException() {
        // Binding port 0 and closing the socket yields a port with nothing listening, so the
        // request there fails at the request stage.
        val closed = ServerSocket(0).use { it.localPort }
        // A URL with no scheme fails at build and a closed port at request; a 404 fails at
        // response with its code. The report route's body reads as a String but fails at parse as
        // PlayInfo.
        assertEquals(HttpException.STAGE_BUILD, expect<HttpBuildException> { get<String>("no-scheme") }.stage)
        assertEquals(HttpException.STAGE_REQUEST, expect<HttpRequestException> { get<String>("http://127.0.0.1:$closed/x") }.stage)
        val missing = expect<HttpResponseException> { get<String>(server.baseUrl() + "/missing") }
        assertEquals(HttpException.STAGE_RESPONSE to 404, missing.stage to missing.code)
        val report = server.baseUrl() + "/video/client/short_play/report_status"
        assertEquals("ok", runBlocking { httpGeneric<String>(report) {} }.getBodyOrThrow())
        val parse = expect<HttpParseException> { runBlocking { httpGeneric<PlayInfo>(report) {} }.getBodyOrThrow() }
        assertEquals(HttpException.STAGE_PARSE, parse.stage)
    }

    private inline fun <reified T> get(url: String) = runBlocking { httpGeneric<T>(url) {} }

    /**
     * Runs block, returns the thrown exception when it is an E and rethrows any other; when
     * nothing is thrown it fails the test. The trailing throw gives the function an end that never
     * returns, since fail is declared to return nothing.
     */
    private inline fun <reified E : Throwable> expect(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        fail("no ${E::class.simpleName}")
        throw AssertionError()
    }
}
