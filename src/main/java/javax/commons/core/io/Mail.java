/*
 * Builds and sends one SMTP e-mail through JavaMail from settings gathered by setters: server,
 * credentials, security mode, sender, receivers, subject, body and attachments. The body is a pair
 * of text and a map of inline images keyed by content id; mountHtmlBody fills it from an HTML
 * file, rewriting image sources to cid: references. send() reads every field at call time, builds
 * a fresh related multipart holding the body, the stored attachments and the inline images, and
 * retries the transfer a bounded number of times. A body and at least one receiver must be set
 * before send; otherwise the resulting exception is caught and send returns false.
 */
package javax.commons.core.io;

import com.sun.mail.util.MailSSLSocketFactory;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.commons.core.collection.IndexedMap;
import javax.commons.core.object.Pair;
import javax.commons.core.tool.Console;
import javax.commons.core.tool.HtmlParser;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.IOUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mail implements Serializable {

	private MimeMessage mimeMessage;
	/**
	 * Holds only attachments added through attachmentFile; send copies these parts into a new
	 * multipart each time.
	 */
	private Multipart attachmentFiles;

	public static enum SecurityType {
		SSL, TLS, NONE
	};

	private String user;
	private String password;
	private int port;
	private String hostName;
	private String senderEmail;
	private String senderName;
	private boolean debug = false;
	private SecurityType securityType = SecurityType.NONE;
	private boolean notificationTo = false;
	private String subject;
	/**
	 * Key is the message text or HTML; value maps inline image names to their bytes and may be
	 * null for plain text.
	 */
	private Pair<String, IndexedMap<String, byte[]>> body;
	private List<InternetAddress> receivers;

	public Mail() {
		this.attachmentFiles = new MimeMultipart(
				"related");
	}

	public void setUser(String strUser) {
		this.user = strUser;
	}

	public void setPassword(String strPassword) {
		this.password = strPassword;
	}

	public void setPort(int intPort) {
		this.port = intPort;
	}

	public void setHostName(String strHostName) {
		this.hostName = strHostName;
	}

	public void setSenderEmail(String strSenderEmail) {
		this.senderEmail = strSenderEmail;
	}

	public void setSenderName(String strSenderName) {
		this.senderName = strSenderName;
	}

	public boolean isDebug() {
		return this.debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurity(SecurityType securityType) {
		this.securityType = securityType;
	}

	public boolean isNotificationTo() {
		return this.notificationTo;
	}

	public void setNotificationTo(boolean notificationTo) {
		this.notificationTo = notificationTo;
	}

	public List<InternetAddress> getReceiverEmails() {
		return this.receivers;
	}

	public void clearReceiver() {
		this.receivers = null;
	}

	/**
	 * Replaces any existing receivers with this single address, unlike addReceiver, which appends.
	 */
	public void setReceiver(String name, String receiverEmail) {

		this.clearReceiver();

		this.receivers = new ArrayList<InternetAddress>();

		// anadir
		InternetAddress internetAddress = new InternetAddress();
		internetAddress.setAddress(receiverEmail);
        try {
        	// If the name cannot be encoded, the address is still added without a display name.
        	internetAddress.setPersonal(name);
		} catch (UnsupportedEncodingException e) {
		}
		receivers.add(internetAddress);

	}

	public void addReceiver(String name, String receiverEmail) {

		if (ColUtils.isNull(this.receivers))
			this.receivers = new ArrayList<InternetAddress>();

		// anadir
		InternetAddress internetAddress = new InternetAddress();
		internetAddress.setAddress(receiverEmail);
        try {
        	internetAddress.setPersonal(name);
		} catch (UnsupportedEncodingException e) {
		}
		this.receivers.add(internetAddress);

	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String strSubject){
		this.subject = strSubject;
	}

	public Pair<String, IndexedMap<String, byte[]>> getBody() {
		return this.body;
	}

	public void setBody(Pair<String, IndexedMap<String, byte[]>> pair) {
		this.body = pair;
	}

	public void setBodyByTextOnly(String body) {
		this.body = new Pair<String, IndexedMap<String, byte[]>>(body, null);
	}

	public static final boolean isValidEmail(String email) {

		boolean isValid = false;

		if (StrUtils.isNotNull(email)) {
			if (StrUtils.isValidPattern(email.trim(), "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")) {
				isValid = true;
			}
		}

		return isValid;
		
	}

	public static final IndexedMap<String, String> mountReceivers(String emails) {
		return mountReceivers(emails, null);
	}

	public static final IndexedMap<String, String> mountReceivers(String emails, String receiverName) {

		IndexedMap<String, String> receivers = null;

		if (StrUtils.isNotNull(emails)) {

			emails = emails.replace(",", ";");
			emails = emails.replace(" ", ";");

			String[] address = emails.split(";");

			for (String email : address) {
				email = email.trim();
				if (isValidEmail(email)) {
					// without a given name, each address is its own name
					String name = receiverName;
					if (StrUtils.isNull(name)) {
						name = email;
					}
					if (ColUtils.isNull(receivers)) {
						receivers = new IndexedMap<String, String>();
					}
					receivers.put(email, name);
				}
			}

		}

		return receivers;

	}

	/**
	 * Returns null when the file does not exist; if reading fails later, the pair already created
	 * is returned with its fields still unset.
	 */
	public static final Pair<String, IndexedMap<String, byte[]>> mountHtmlBody(String htmlPath) {

		Pair<String, IndexedMap<String, byte[]>> body = null;

		if (IOUtils.fileExists(htmlPath)) {

			try {

				body = new Pair<String, IndexedMap<String, byte[]>>();

				// Image sources are resolved relative to the HTML file's folder.
				String dirName = IOUtils.getDirName(htmlPath);

				String content = IOUtils.readContent(htmlPath, "UTF-8");

				IndexedMap<String, byte[]> bodySrcs = new IndexedMap<String, byte[]>();

				int index = -1;

				while (true) {

					// Moving one character past the last match keeps the search from finding the
					// same, already rewritten src again.
					index++;

					index = StrUtils.indexOfIgnoreCase(content, "src=\"", index);

					if (index >= 0) {
						String src = StrUtils.subStringByBeginIgnoreCase(content,
								"src=\"", "\"", index);
						// Strips any existing cid: prefix so the map key is the bare file name,
						// which send later uses as the Content-ID.
						src = StrUtils.replaceIgnoreCase(src, "cid:", "");
						bodySrcs.put(src, IOUtils.fileToBytes(dirName + "/"
								+ src));
						// Every occurrence of this exact src is rewritten, so the key matches the
						// Content-ID header that send attaches.
						content = StrUtils.replaceIgnoreCase(
								content, "src=\"" + src + "\"", "src=\"cid:"
								+ src + "\"");
					} else {
						body.setKey(HtmlParser.parseAccentsToHtmlCode(content));
						body.setValue(bodySrcs);
						return body;
					}

				}

			} catch (Exception e) {
			}

		}

		return body;

	}

	public void setBodyByHtmlFile(String htmlPath) {
		this.body = mountHtmlBody(htmlPath);
	}

	public Multipart getAttachmentFiles() {
		return this.attachmentFiles;
	}

	public void clearAttachmentFiles() {
		this.attachmentFiles = new MimeMultipart("related");
	}

	/**
	 * If the file cannot be read, null bytes are passed on to the byte overload.
	 */
	public void attachmentFile(String attachmentPath, String attachmentName) {

		byte[] bytes = null;

		try {
			bytes = IOUtils.fileToBytes(attachmentPath);
		} catch (IOException e) {
		}

		attachmentFile(bytes, attachmentName);

	}

	public void attachmentFile(byte[] attachmentBytes, String attachmentName) {

		MimeBodyPart part = new MimeBodyPart();

		try {

			// The MIME type is "application/" followed by whatever IOUtils.getExtFile returns for
			// the attachment name.
			part.setDataHandler(new DataHandler(new ByteArrayDataSource(
					attachmentBytes, "application/"
					+ IOUtils.getExtFile(attachmentName))));
			part.setFileName(attachmentName);

			// When any step throws MessagingException, the part is not added and the failure is
			// silent.
			this.attachmentFiles.addBodyPart(part);

		} catch (MessagingException e) {
		}

	}

	public boolean send() {
		return send(1);
	}

	/**
	 * Clamps the attempt count to 1..15, so send(0) tries once and send(20) tries fifteen times.
	 */
	public boolean send(int redundance) {

		if (redundance < 1)
			redundance = 1;

		if (redundance > 15)
			redundance = 15;

		try {

			Properties props = new Properties();
			props.put("mail.transport.protocol", "smtp");
			props.put("mail.host", hostName);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.port", String.valueOf(this.port));

			switch (securityType) {
			case SSL:
				MailSSLSocketFactory sf = new MailSSLSocketFactory();
				props.put("mail.smtp.ssl.enable","true");
				props.put("mail.smtp.ssl.socketFactory", sf);
				break;
			case TLS:
				props.put("mail.smtp.starttls.enable","true");
				break;
			default:
				break;
			}

			props.put("mail.smtp.socketFactory.fallback", "false");

			// With several attempts, the transport does not wait for the server's reply to QUIT.
			if (redundance > 1) {
				props.put("mail.smtp.quitwait", "false");
			}

            // The session authenticator always uses the user field, while the explicit connect
            // below falls back to the sender address when user is empty.
            Authenticator auth = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(Mail.this.user, Mail.this.password);
                }
            };

			Session s = Session.getInstance(props, auth);

			s.setDebug(this.isDebug());

			Transport tr = s.getTransport("smtp");

			String user = this.user;
			if (StrUtils.isNull(user)) {
				user = this.senderEmail;
			}

			tr.connect(hostName, user, password);

			this.mimeMessage = new MimeMessage(s);

			InternetAddress internetAddress = new InternetAddress();
			internetAddress.setAddress(this.senderEmail);
	        
			try {
				internetAddress.setPersonal(this.senderName);
			} catch (UnsupportedEncodingException e) {
			}

			if (this.isNotificationTo()) {
				this.mimeMessage.setHeader("Disposition-Notification-To",
						this.senderEmail);
			}

			this.mimeMessage.setSentDate(DateUtils.getCurrentDate());
			this.mimeMessage.setFrom(internetAddress);
			this.mimeMessage.setSubject(this.subject);

			// A null receivers list throws here, and the outer catch then makes send return false.
			for (InternetAddress local : this.receivers) {
				this.mimeMessage.addRecipient(Message.RecipientType.TO, local);
			}

			// Cria a parte da mensagem
			BodyPart bodyPart = new MimeBodyPart();

			if (ObjUtils.isNotNull(bodyPart)) {
				// Any of these tag fragments, matched case-insensitively, makes the body UTF-8
				// HTML; otherwise it is sent as plain text.
				if (StrUtils.containsValueIgnoreCase(this.body.getKey(), "<html",
						"<head", "<body", "<table", "<b>", "<span", "<div")) {
					bodyPart
							.setContent(this.body.getKey(), "text/html; charset=utf-8");
				} else {
					bodyPart.setText(this.body.getKey());
				}
			}

			// Cada envio monta uma lista de partes nova: corpo e imagens não se acumulam nos anexos
			Multipart content = new MimeMultipart("related");
			for (int i = 0; i < attachmentFiles.getCount(); i++) {
				content.addBodyPart(attachmentFiles.getBodyPart(i));
			}

			if (ColUtils.isNotNull(this.body.getValue())) {
				for (int i = 0; i < this.body.getValue().size(); i++) {
					MimeBodyPart src = new MimeBodyPart();
					src.setDataHandler(new DataHandler(new ByteArrayDataSource(
							this.body.getValue().getValue(i))));
					// Angle-bracketed names match the cid: references written by mountHtmlBody,
					// letting the HTML show these parts inline.
					src.setHeader("Content-ID",
							"<" + this.body.getValue().getKey(i) + ">");
					src.setFileName(this.body.getValue().getKey(i));
					content.addBodyPart(src);
				}
			}

			// Index 0 puts the body first, ahead of the attachments and images.
			content.addBodyPart(bodyPart, 0);
			this.mimeMessage.setContent(content);

			// Returns true after the first successful transfer; a MessagingException moves on to
			// the next attempt, and running out of attempts leads to the false return.
			for (int i = 0; i < redundance; i++) {
				try {
					tr.sendMessage(this.mimeMessage, this.mimeMessage.getAllRecipients());
					tr.close();
					return true;
				} catch (MessagingException e) {
					continue;
				}
			}

		} catch (Exception e) {
			Console.eprintln("Problemas de transmiss\u00e3o.");
		}

		return false;

	}

	// main de teste
	public static void main(String[] args) {

		Mail mail = new Mail();

		mail.setUser("example-user");
		mail.setPassword("PASSWORD_PLACEHOLDER");
		mail.setPort(587);
		mail.setHostName("smtplw.com.br");
		mail.setSenderEmail("sender@mail.example");
		mail.setSenderName("teste");
		mail.setSecurity(SecurityType.NONE);
		mail.setSubject("Teste teste");
		mail.setBodyByTextOnly("teste teste teste");
		mail.addReceiver("Receiver Name", "receiver@mail.example");

		mail.setDebug(true);

		try {
			mail.send();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
