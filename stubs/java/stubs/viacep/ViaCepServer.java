/*
 * Substituto do serviço ViaCEP (http://viacep.com.br) para os testes de webservice/WebServiceCep.
 * É um servidor HTTP em 127.0.0.1 que a JVM alcança como proxy (http.proxyHost=127.0.0.1 e
 * http.proxyPort=porta), sem mudar o endereço do código. Responde
 * GET http://viacep.com.br/ws/{cep}/json/unicode/ (e .../json/) com os campos do ViaCEP (cep,
 * logradouro, bairro, localidade, uf, ibge) lidos da tabela ceps.txt desta pasta, {"erro": true} a
 * um CEP de 8 dígitos que não está na tabela e 400 a um CEP mal formado. Em /unicode/ os caracteres
 * fora do ASCII saem como \\uXXXX. Para subir à mão, da pasta do projeto, depois de compilar:
 * java -cp target/classes stubs.viacep.ViaCepServer [porta] [tabela]
 */
package stubs.viacep;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class ViaCepServer {

	public static final String TABLE = "stubs/java/stubs/viacep/ceps.txt";
	private static final Pattern PATH = Pattern.compile("/ws/([^/]*)/json(/unicode)?/?");
	private static final String[] FIELDS = {"cep", "logradouro", "bairro", "localidade", "uf", "ibge"};

	/** Sobe o servidor em 127.0.0.1:port (0 escolhe uma porta livre) com a tabela dada. */
	public static HttpServer start(int port, String table) throws IOException {
		final Map<String, String[]> ceps = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(Paths.get(table), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				String[] values = line.split("\\|", -1);
				ceps.put(values[0].replaceAll("\\D", ""), values);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ws/", exchange -> {
			Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
			int status = 200;
			String body;
			if (!"GET".equals(exchange.getRequestMethod()) || !matcher.matches() || !matcher.group(1).matches("\\d{8}")) {
				status = 400;
				body = "<h1>Http 400</h1>";
			} else if (!ceps.containsKey(matcher.group(1))) {
				body = "{\n  \"erro\": true\n}";
			} else {
				StringBuilder json = new StringBuilder("{");
				String[] values = ceps.get(matcher.group(1));
				for (int i = 0; i < FIELDS.length; i++) {
					json.append(i == 0 ? "\n" : ",\n").append("  \"").append(FIELDS[i]).append("\": \"");
					for (char c : values[i].toCharArray()) {
						if (c == '"' || c == '\\') {
							json.append('\\').append(c);
						} else if (c > 127 && matcher.group(2) != null) {
							json.append(String.format("\\u%04x", (int) c));
						} else {
							json.append(c);
						}
					}
					json.append('"');
				}
				body = json.append("\n}").toString();
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/html");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : TABLE);
		System.out.println("ViaCEP substituto em 127.0.0.1:" + server.getAddress().getPort()
				+ " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getAddress().getPort() + ")");
	}
}
