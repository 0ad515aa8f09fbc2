package javax.commons.core.io;

/**
 * DataSource sobre um byte[], usado pelas partes de Mail; sem tipo informado o conteúdo é
 * "application/octet-stream".
 */
public class ByteArrayDataSource extends javax.mail.util.ByteArrayDataSource {

	public ByteArrayDataSource(byte[] data, String contentType) {
		super(data, contentType);
	}

	public ByteArrayDataSource(byte[] data) {
		this(data, "application/octet-stream");
	}
}
