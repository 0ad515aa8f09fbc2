/*
 * Starts a local JDK HttpServer whose /eco handler writes back the method, raw query, Cookie,
 * Authorization, X-Teste and body, joined by "|". One HttpConnBuilder is then driven through a
 * GET, a POST and a failed GET. Cookies, headers and credentials set once stay on the builder, so
 * between the first two requests only the cleared URL params and the added content param change.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpConnBuilderTest {

	@Test
	void f8_getAndPostWithParamsHeadersCookiesAuth() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress to build
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/eco", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] resp = String.join("|", ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
					ex.getRequestHeaders().getFirst("Cookie"), ex.getRequestHeaders().getFirst("Authorization"),
					ex.getRequestHeaders().getFirst("X-Teste"), body, "ação").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.getResponseHeaders().set("X-Eco", "sim");
			ex.getResponseHeaders().add("Set-Cookie", "id=42; Path=/");
			ex.getResponseHeaders().add("Set-Cookie", "tema=escuro");
			ex.sendResponseHeaders(200, resp.length);
			ex.getResponseBody().write(resp);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/eco";
		try {
			HttpConnBuilder http = new HttpConnBuilder();
			http.setCharset("UTF-8");
			http.addUrlParam("q", "são paulo");
			http.addRequestProperty("X-Teste", "1");
			http.addCookie("sessao", "abc");
			http.setAuthorization(true);
			http.setUsername("user");
			http.setPassaword("pw");
			http.get(url);
			assertTrue(http.isConnected() && http.isStatusOk());
			assertEquals("text/plain; charset=UTF-8", http.getUrlContentType());
			assertEquals(List.of("sim"), http.getHeaders().get("X-eco"));
			assertEquals(Map.of("id", "42", "tema", "escuro"), http.getConnectionCookies());
			// The server sends no trailing newline, so getResponseAsString adds one after the line
			// it reads. The cookie comes out as "sessao=abc;", so each cookie is written with a
			// following semicolon.
			assertEquals("GET|q=s%C3%A3o+paulo|sessao=abc;|Basic dXNlcjpwdw==|1||ação\n", http.getResponseAsString());
			http.close();

			http.clearUrlParams();
			http.addContentParam("nome", "José");
			http.post(url);
			assertEquals(200, http.getStatus());
			// After clearUrlParams the raw query is null. The content param travels form-encoded
			// in the body, with "José" sent as UTF-8 percent escapes.
			assertEquals("POST|null|sessao=abc;|Basic dXNlcjpwdw==|1|nome=Jos%C3%A9|ação\n", http.getResponseAsString());
			http.close();

			// Without a scheme the URL cannot be opened, and the failure shows as isConnected
			// false and status HTTP_NONE rather than as a thrown exception.
			http.get(url.substring("http://".length()));
			assertFalse(http.isConnected());
			assertEquals(HttpConnBuilder.HTTP_NONE, http.getStatus());
		} finally {
			server.stop(0);
		}
	}
}
