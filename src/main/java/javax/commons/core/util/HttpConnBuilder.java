package javax.commons.core.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.commons.core.object.Pair;

import org.apache.commons.codec.binary.Base64;

/**
 * Classe para obter conexões HTTP
 */
public class HttpConnBuilder implements Serializable {
	
	//
	//variaveis de estado
	private HttpURLConnection urlConnection=null;
	/**
	 * Stays at -1, equal to HTTP_NONE, until getStatus() reads a response code.
	 */
	private int status=HTTP_NONE;
	private boolean loadStatus=false;
	private boolean loadCookies=false;
	private boolean connected=false;
	private HashMap<String, String> cookies=null;
	private HashMap<String, String> urlParams=null;
	private HashMap<String, String> connCookies=null;
	private HashMap<String, String> requestProperties=null;
	private HashMap<String, String> contentParams=null;
	private byte[] content=null;
	private String contentType=null;
	/**
	 * Used both to URL-encode parameters and to decode the response text.
	 */
	private String charset="ISO-8859-1";
	private int timeOut=1000*60*5;
	private boolean authorization=false;
	private String username=null;	
	private String passaword=null;
	
	/**
	 * Status de conextiva inexciste.
	 */
	public final static int HTTP_NONE=-1;
	/**
	 * status 200 http
	 */
	public final static int HTTP_OK=200;
	/**
	 * status 302 http
	 */
	public final static int HTTP_MOVED_TEMPORARILY=302;
	
	/**
	 * Tipos de operas,.
	 */
	private enum Operation {POST, GET}
	
	/**
	 * Verifica se possui cookies.
	 * @return
	 */
	public boolean hasCookies() {		
		return ColUtils.isNotNull(this.cookies);
	}
	
	/**
	 * Limpa conexão do Http.
	 */	
	private final void cleanLoads() {
		this.loadStatus=false;
		this.loadCookies=false;
		this.status=HttpConnBuilder.HTTP_NONE;
		this.connCookies=null;
	}
	
	/**
	 * Obtem lista de paramentros para ser enviada para uma uri.
	 * @param params Lista de paremetros.
	 * @return
	 */
	private String getParamsList(HashMap<String, String> params) {
		try {						
		// Returns null when ColUtils.isNotNull rejects the map.
		if (ColUtils.isNotNull(params)) {
		    StringBuilder strParams=new StringBuilder(); 
			boolean first = true;
			for (String name : params.keySet()) {
				if (!first) {
					strParams.append("&");
				}
				first = false;						
				// Names and values are trimmed and URL-encoded with this.charset. For example, "a
				// b"="c&d" becomes "a+b=c%26d". Pairs follow HashMap order, not insertion order.
				strParams.append(URLEncoder.encode(name.trim(), this.charset)).append("=").append(URLEncoder.encode(params.get(name).trim(), this.charset));						
			}
			return strParams.toString(); 
		} else {
			return null;
		}
		} catch (Exception err) {			
			return null;			
		}
	}
	
	
	/**
	 * Verifica se possui parametros.
	 * @return
	 */
	public boolean hasRequestProperties() {
		return ColUtils.isNotNull(this.requestProperties);		
	}
	
	/**
	 * Limpa parametros.
	 */
	public final void clearRequestProperties() {
		this.requestProperties=null;
	}
	
	/**
	 * Verifica se possui paramentros de conteudo.
	 * @return
	 */
	public boolean hasContentParams() {		
		return ColUtils.isNotNull(this.contentParams);		
	}

	/**
	 * Obtem os paramentros que representam o conteudo.
	 * @return
	 */
	public String getContentParamsList() {		
		return this.getParamsList(this.contentParams);		
	}

	/**
	 * Limpa os paramentros que representam o conteudo.
	 */
	public final void clearContentParams() {
		this.contentParams=null;						
	}

	/**
	 * Obtem contedo da mensagem
	 * @return
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * Define o contedo da mensagem
	 * @param content
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}

	/**
	 * Obtem o tipo de conteudo.
	 * 
	 * @return
	 */
	public String getContentType() {
		return this.contentType;
	}

	/**
	 * Define o tipo de conteudo.
	 * @param contentType
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}	

	/**
	 * @return the charset
	 */
	public String getCharset() {
		return charset;
	}

	/**
	 * @param charset the charset to set
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Adiciona um novo paramentro a ser enviada no cabeçalho HTTP.
	 * @param name Nome do paramentro.
	 * @param value Valor do paramentro.
	 */
	public final void addRequestProperty(String name, String value) {
		if (ColUtils.isNull(this.requestProperties)) {
			this.requestProperties=new HashMap<String, String>();
		} 
		// Name and value are trimmed. A repeated name replaces the earlier value. A null name or
		// value throws NullPointerException. The same applies to the other add methods.
		this.requestProperties.put(name.trim(), value.trim());
	}

	/**
	 * Remove um novo paramentro a ser enviada no cabeçalho HTTP.
	 * @param name Nome do paramentro.
	 */
	public final void removeRequestProperty(String name) {
		if (ColUtils.isNotNull(this.requestProperties)) {
			this.requestProperties.remove(name.trim());
		}
	}
	
	/**
	 * Adiciona um paramentro que represente o conteúdo.
	 * @param name Nome do paramentro.
	 * @param value Valor do paramentro.
	 */
	public final void addContentParam(String name, String value) {
		if (ColUtils.isNull(this.contentParams)) {
			this.contentParams=new HashMap<String, String>();
		} 
		this.contentParams.put(name.trim(), value.trim());
	}
	
	/**
	 * Remove um paramentro que represente o conteúdo.
	 * @param name Nome do paramentro.
	 */
	public final void removeContentParam(String name) {
		if (ColUtils.isNotNull(this.contentParams)) {
			this.contentParams.remove(name.trim());
		}
	}	
	
	/**
	 * Verifica se possui paramentros na URL.
	 * @return
	 */
	public boolean hasUrlParams() {		
		return ColUtils.isNotNull(this.urlParams);		
	}	

	/**
	 * Obtem os paramentros que serão passados na URL.
	 * @return
	 */
	public String getUrlParamsList() {		
		return this.getParamsList(this.urlParams);		
	}

	/**
	 * Limpa os paramentros que serão passados na URL.
	 */
	public final void clearUrlParams() {
		this.urlParams=null;						
	}

	/**
	 * Adiciona um paramentro que será passado na URL.
	 * @param name Nome do paramentro.
	 * @param value Valor do paramentro.
	 */
	public final void addUrlParam(String name, String value) {
		if (ColUtils.isNull(this.urlParams)) {
			this.urlParams=new HashMap<String, String>();
		} 
		this.urlParams.put(name.trim(), value.trim());
	}

	/**
	 * Remove um paramentro que será passado na URL.
	 * @param name Nome do paramentro.
	 */
	public final void removeUrlParam(String name) {
		if (ColUtils.isNotNull(this.urlParams)) {
			this.urlParams.remove(name.trim());
		}
	}
	
	
	/**
	 * Obtem o timeout de conxão.
	 * @return
	 */
	public final int getTimeOut() {
		return this.timeOut;
	}

	/**
	 * Define o timeout de conexão.
	 * @param timeOut
	 */
	public final void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	/**
	 * @return the authorization
	 */
	public boolean isAuthorization() {
		return authorization;
	}

	/**
	 * @param authorization the authorization to set
	 */
	public void setAuthorization(boolean authorization) {
		this.authorization = authorization;
	}	

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the passaword
	 */
	public String getPassaword() {
		return passaword;
	}

	/**
	 * @param passaword the passaword to set
	 */
	public void setPassaword(String passaword) {
		this.passaword = passaword;
	}
	
	/**
	 * Cria uma conexão.
	 * @param url Url para conectar.
	 * @param isFollowRedirects Seguir redirecionamento.
	 */
	private void createConnection(String url, boolean isFollowRedirects, Operation operation) {
		// Exceptions here are discarded, so a bad URL or a failed open does not reach post() or
		// get() as an exception. No connection is kept then, so they end with isConnected() false.
		try {
			this.connected=false;
			// Disconnects any previous connection first, so reusing the builder never keeps the
			// old one open. The connected flag is cleared before this, so a failure further down
			// leaves isConnected() false.
			this.close();
			this.urlConnection = (HttpURLConnection) new URL(url).openConnection();
			
			// The header is sent only when the flag is set and both credentials pass
			// StrUtils.isNotNull. For example, "user" and "pw" are joined as "user:pw" and sent as
			// "Basic dXNlcjpwdw==".
			if (this.isAuthorization() && StrUtils.isNotNull(this.getUsername(), this.getPassaword())) {
				String basicAuth = "Basic " + new String(Base64.encodeBase64((this.getUsername() + ":" + this.getPassaword()).getBytes()));
				this.urlConnection.setRequestProperty("Authorization", basicAuth);
			}
						
			//define os HEADERs das requisções
			if (this.hasRequestProperties()) {
				for (String key : this.requestProperties.keySet()) {
					this.urlConnection.setRequestProperty(key, this.requestProperties.get(key));
				} 			
			}
			
			//define o  tipo de operção que sera realizada
			switch (operation) {
				case POST:
					this.urlConnection.setRequestMethod("POST");
					// Caching is turned off only for POST.
					this.urlConnection.setUseCaches(false);
					break;
				case GET:
					this.urlConnection.setRequestMethod("GET");				
					break;
			}
			
			//define cookie a ser enviado caso tenha
			if (this.hasCookies()) {
				this.urlConnection.setRequestProperty("Cookie", this.getCookiesList());
			}
									
			//define demais configurações
			this.urlConnection.setConnectTimeout(this.timeOut);
			this.urlConnection.setDoInput(true);			
			// Output is enabled for both methods. POST needs this before it can call
			// getOutputStream.
			this.urlConnection.setDoOutput(true);
			// Applies to this connection only. post(uri) passes false, get(uri) passes true.
			this.urlConnection.setInstanceFollowRedirects(isFollowRedirects);
			
		}  catch (Exception err) {
			this.urlConnection=null;
		}
	}


	/**
	 * Faz uma conexão por POST.
	 * @param uri Url a qual será feita a conexão função será chamada após a conexão realiza uma e <code>templeta</code> deverá finalizar chamando o método <code>close()</code> para que a conexão seja fechada para liberar recursos do sistema.
	 * @param isFollowRedirects Define se irá seguir redirecionamento.
	 */
	public final void post(String uri, boolean isFollowRedirects) {		
		
		// Cached status and response cookies from the previous request are cleared, so getStatus()
		// and getConnectionCookies() read the new response.
		this.cleanLoads();
		
		try {			
						
			String params="";
			if (this.hasUrlParams()) {
				params="?" + this.getUrlParamsList();
			}
			
			// URL params are appended after "?". For example, {a=1} turns uri into uri + "?a=1".
			uri+=params;
															
			this.createConnection(uri, isFollowRedirects, Operation.POST);
						
			//se tiver paramentros define eles para enviar				
			if (this.hasContentParams() || ColUtils.isNotNull(this.content)) {
				
				// When both are present, the raw content comes first and the encoded form string
				// is appended with no separator. For example, content "x" plus params {a=1} gives
				// the body "xa=1".
				byte[] contentParams=StrUtils.toBytes(this.getContentParamsList());
				
				if (ObjUtils.isNotNull(this.content, contentParams)) {
					contentParams=ObjUtils.concatBytes(this.content, contentParams);
				} else if (ObjUtils.isNotNull(this.content)){
					contentParams=this.content;
				} 
																				
				if (StrUtils.isNotNull(this.contentType)){
					this.urlConnection.setRequestProperty("Content-Type", this.contentType);
				}
				
				if (ColUtils.isNotNull(contentParams)) {
					
					// Content-Type and Content-Length must be set before getOutputStream opens the
					// connection, because request headers can no longer be changed after that.
					this.urlConnection.setRequestProperty("Content-Length", Integer.toString(contentParams.length));
					// getOutputStream already connects, so the later connect() call has no further
					// effect on this path.
					DataOutputStream dos = new DataOutputStream(this.urlConnection.getOutputStream());
					dos.write(contentParams);						
					dos.flush();
					dos.close();	
					
				}
				
			}
			
			//abre a conexão
			this.urlConnection.connect();
			// Set only when every step above completed without an exception. Any failure leaves it
			// false and is otherwise discarded.
			this.connected=true;
			
		} catch (Exception err) {
		}
	}
	
	/**
	 * Faz uma conexão por POST.
	 * @param uri Url a qual será feita a conexão função será chamada após a conexão realiza uma e <code>templeta</code> deverá finalizar chamando o método <code>close()</code> para que a conexão seja fechada para liberar recursos do sistema.
	 */
	public final void post(String uri) {
		this.post(uri, false);
	}
	
	/**
	 * Faz uma conexão por GET.
	 * @param uri Url a qual será feita a conexão função será chamada após a conexão realiza uma e <code>templeta</code> deverá finalizar chamando o método <code>close()</code> para que a conexão seja fechada para liberar recursos do sistema.
	 * 
	 * @param isFollowRedirects Define se irá seguir redirecionamento.
	 */
	public final void get(String uri, boolean isFollowRedirects) {
		
		this.cleanLoads();
		
		try {				
			
			String params="";
			if (this.hasUrlParams()) {
				params="?" + this.getUrlParamsList();
			}
			
			uri+=params;			
			
			this.createConnection(uri, isFollowRedirects, Operation.GET);
										
			//abre a conexão
			this.urlConnection.connect();
			this.connected=true;
			
		} catch (Exception err) {
		}
	}	
	/**
	 * Faz uma conexão por GET.
	 * @param uri Url a qual será feita a conexão função será chamada após a conexão realiza uma e <code>templeta</code> deverá finalizar chamando o método <code>close()</code> para que a conexão seja fechada para liberar recursos do sistema.
	 * 
	 */
	public final void get(String uri) {		
		this.get(uri, true);		
	}	
		
		
	/**
	 * Fecha a uma conexão.
	 */
	public final void close(){
		if (ObjUtils.isNotNull(this.urlConnection)) {
			this.urlConnection.disconnect();
		}
		// Cleared even when there is no connection to close.
		this.connected=false;
	}	

	/**
	 * Obtem o status da conexão geralmente  <code>HTTP_OK</code> (200) significa que ouve sucesso na conexão, o método {@link HttpConnBuilder#get(String, boolean)} ou {@link HttpConnBuilder#post(String, boolean)} devem ser chamados uma vez que ela não necessita ser fechada, este método só deve ser chamado ainda com a conexão aberta e posteriormente deverá ser chamado o método {@link HttpConnBuilder#close()}.
	 * @return
	 */
	public final int getStatus(){
		// The status is read once and cached until cleanLoads. If reading throws, loadStatus stays
		// false, so the next call tries again. With no connection the status stays at its current
		// value, normally HTTP_NONE.
		if (!this.loadStatus) {
			try {
				if (ObjUtils.isNotNull(this.urlConnection)) {
					this.status=this.urlConnection.getResponseCode();
				}				
				this.loadStatus=true;
			} catch (Exception err) {
				this.status=HttpConnBuilder.HTTP_NONE;
			}
		}
		return this.status;
	}
	
	/**
	 * Verifica se a conexão obteve sucesso.
	 * @return
	 */
	public final boolean isStatusOk() {
		if (this.getStatus()==HttpConnBuilder.HTTP_OK) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Verifca se ouve um redirecionameno.
	 * @return
	 */
	public final boolean isStatusMovedTemporarily() {
		if (this.getStatus()==HttpConnBuilder.HTTP_MOVED_TEMPORARILY) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Verifca se está conectado.
	 * @return
	 */
	public final boolean isConnected() {
		return this.connected;
	}
		
	/**
	 * Obtem o dominio de onde se conectou.
	 * @return
	 */
	public final String getDomain() {
		final char DOT='.';
		String host=this.urlConnection.getURL().getHost();
		
		// Drops the first label only when the host has at least two dots. "a.b.c" gives "b.c",
		// while "b.c" stays as it is.
		if (host.indexOf(DOT)!=host.lastIndexOf(DOT)) {
			return host.substring(host.indexOf(DOT)+1);
		} else {
			return host;
		}
	}	

	/**
	 * Obtem a lista de cookies recebidos no HEADER Set-Cookie da resposta.
	 * @return
	 */
	public final HashMap<String, String> getConnectionCookies() {
		if (!this.loadCookies && ObjUtils.isNotNull(this.urlConnection)) {
			List<String> cookieList = null;
			// Header names are case-insensitive: the JDK's HTTP server sends "Set-cookie".
			for (Map.Entry<String, List<String>> header : this.getHeaders().entrySet()) {
				if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
					cookieList = header.getValue();
				}
			}
			
			if (ColUtils.isNotNull(cookieList)) {
				
				this.connCookies=new HashMap<String, String>();
				
				String value=null;
				int posSep;
				for (String cookie : cookieList) {
					// Only the name=value part before the first ';' of each Set-Cookie header is
					// kept. It is split at the first '='. For example, "id=42; Path=/" gives id ->
					// 42.
					value=cookie.split(";")[0].trim();
					posSep=value.indexOf("=");
					this.connCookies.put(value.substring(0, posSep), value.substring(posSep+1, value.length()));							
				}
				
			} 
		}
		
		// Null when the response has no Set-Cookie header or no connection exists.
		return this.connCookies;
	}
	
	private String getCookiesList() {
		
		if (this.hasCookies()) {
			 String strCookies="";
			 for (String name : this.cookies.keySet()) {
					// Every pair ends with "; ". For example, {a=1, b=2} gives "a=1; b=2; " in
					// HashMap order.
					strCookies+=(name + "=" + this.cookies.get(name) + "; ");
					
			}
			 return strCookies; 
		} else {
			return null;
		}
		
		
	}
	
	/**
	 * Remove todos os cookies a serem enviado nas requisições.
	 */
	public final void clearCookies() {
		this.cookies=null;
	}
		
	/**
	 * Obtem os cookies a serem enviados na reguisição.
	 * @return
	 */
	public final HashMap<String, String> getCookies(){
		return this.cookies;
	}
	
	/**
	 * Adiciona um cookie a ser enviado.
	 * @param cookie Cookie a ser enviado.
	 */
	public final void addCookie(Pair<String, String> cookie) {
		
		if (ObjUtils.isNotNull(cookie)) {
			if (ColUtils.isNull(this.cookies)) {
				this.cookies=new HashMap<String, String>();
			}
			// A null pair is ignored. The key and value are trimmed before storing.
			this.cookies.put(cookie.getKey().trim(), cookie.getValue().trim());
		}
		
	}
	
	public final void addCookie(String name, String value) {
		
		if (ColUtils.isNull(this.cookies)) {
			this.cookies=new HashMap<String, String>();
		}
		this.cookies.put(name.trim(), value.trim());
		
	}
	
	/**
	 * Remove um cookie.
	 * @param name Nome do cookie a ser removido.
	 */
	public final void removeCookie(String name) {
		if (ColUtils.isNotNull(this.cookies)) {
			this.cookies.remove(name.trim());
		}
	}
	
	
	/**
	 * Obtem o fluxo de retorno da requisição caso ouve uma conexão bem sucedida (<code>HTTP_OK</code>), o método {@link HttpConnBuilder#getStatus()} deve ser chamado para validar a conexão e o método {@link HttpConnBuilder#close()} deve ser chamado no final para que se libere recursos do sistema uma vez que o fluxo de bytes seja consumido. 
	 * @return
	 */
	public final InputStream getInputStream(){
		try {
			if (ObjUtils.isNotNull(this.urlConnection)) {
				// HttpURLConnection throws here for error statuses such as 404 or 500. That
				// exception is turned into null.
				return this.urlConnection.getInputStream();
			} else {
				return null;
			}
		} catch (Exception err){
			return null;
		}
	}
	
	/**
	 * Obtem o conteudo da resposta como array de <code>byte</code>, a conexão deve ser fechada para liberar recursos.
	 * @return
	 */
	public final byte[] getResponseAsBytes(){
		
		try {
			if (ObjUtils.isNotNull(this.urlConnection) && ObjUtils.isNotNull(this.urlConnection.getInputStream())){
				ByteArrayOutputStream baos=new ByteArrayOutputStream();
				int b;
				// Reads byte by byte until -1. Any read error discards the partial data and
				// returns null.
				while((b = this.urlConnection.getInputStream().read()) != -1) {
				    baos.write(b);
				}
				return baos.toByteArray();
			} else {
				return null;
			}
		} catch (Exception err){
			return null;
		}
	}	
	
	/**
	 * Obtem o conteudo da resposta como string caso ouve uma conexão bem sucedida (<code>HTTP_OK</code>), o método {@link HttpConnBuilder#getStatus()} deve ser chamado para validar a conexão e o método {@link HttpConnBuilder#close()} deve ser chamado no final para que se libere recursos do sistema.
	 * @return
	 */
	public final String getResponseAsString(){
		
		try {
			if (ObjUtils.isNotNull(this.urlConnection) && ObjUtils.isNotNull(this.urlConnection.getInputStream())){
				// Decodes with this.charset. Every line, including the last, gets a '\n' appended,
				// so line endings are normalized.
				BufferedReader rd = new BufferedReader(new InputStreamReader(this.urlConnection.getInputStream(), this.charset));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = rd.readLine()) != null) {
					sb.append(line).append('\n');
				}	
				return StrUtils.unicodeToISO88591(sb.toString());	
			} else {
				return null;
			}
		} catch (Exception err){
			return null;
		}
	}
	
	/**
	 * Obtem todos os heards da resposta.
	 * @return
	 */
	public final Map<String, List<String>> getHeaders() {
		if (ObjUtils.isNotNull(this.urlConnection)) {
			// getHeaderFields connects implicitly if the request was not yet sent.
			return this.urlConnection.getHeaderFields();
		} else {
			return null;
		}
	}
	
	/**
	 * Obtem o tipo de conteudo da resposta.
	 * @return
	 */
	public final String getUrlContentType(){
		if (ObjUtils.isNotNull(this.urlConnection)) {
			return this.urlConnection.getContentType();
		} else {
			return null;
		}
	}
	
	/**
	 * Obtem o tipo de codificação do conteudo.
	 * @return
	 */
	public final String getContentEncoding(){
		if (ObjUtils.isNotNull(this.urlConnection)) {
			return this.urlConnection.getContentEncoding();
		} else {
			return null;
		}
	}

}
