package javax.commons.core.util;

/**
 * Classe de métodos auxiliares a conexões via WEB.
 * 
 * @category Utilitário Web
 */
public class WebUtils {

	/**
	 * Protocolos para requisições de conexões WEB.
	 */
	public static enum Protocol {

		/**
		 * HTTP
		 */
		HTTP,
		
		/**
		 * HTTPS
		 */
		HTTPS
	}

	/**
	 * Construtor privado para evitar instância da classe (PATTERN UTILS)
	 */
	private WebUtils() {
		super();
	}

	/**
	 * Formata uma URL no padrão: http://servidor.example?wsdl
	 * 
	 * @param uri String referente ao nome da rede.
	 * @param protocol Protocolo referente a informação: http ou https.
	 * @return String p/o nome da rede formatado.
	 */
	public static String urlSOAPFormat(String uri, Protocol protocol) {

		if (StrUtils.isNull(uri)) {
			return null;
		}

		String protocolDesc = "http";
		// protocol must not be null, since equals is called on it.
		if (protocol.equals(Protocol.HTTPS)) {
			protocolDesc = "https";
		}

		uri = uri.trim().toLowerCase();

		uri = uri.replace(protocolDesc + "://", "").replace("?wsdl", "");

		uri = protocolDesc + "://" + uri + "?wsdl";

		return uri;
	}

}
