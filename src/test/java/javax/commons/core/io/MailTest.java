/*
 * Sends mail through Mail to a local GreenMail SMTP server and inspects what arrives: plain text
 * to two receivers, an HTML file whose image is sent as an inline part, file and byte-array
 * attachments, clearing attachments, and HTML without images. Each test starts its own server on a
 * free port with one user; newMail fills in the connection, login and sender settings, and part
 * finds a body part by Content-ID or file name.
 */
package javax.commons.core.io;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

class MailTest {

	private GreenMail greenMail;
	private int port;

	@BeforeEach
	void start() throws Exception {
		// Binding port 0 gets a free port from the system; closing the socket right away leaves
		// the port for GreenMail to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// This login is the one newMail gives to Mail, with security NONE.
		greenMail.setUser("remetente@teste.local", "usuario", "senha");
		greenMail.start();
	}

	@AfterEach
	void stop() {
		greenMail.stop();
	}

	private Mail newMail(String subject) {
		Mail mail = new Mail();
		mail.setHostName("127.0.0.1");
		mail.setPort(port);
		mail.setUser("usuario");
		mail.setPassword("senha");
		mail.setSecurity(Mail.SecurityType.NONE);
		mail.setSenderEmail("remetente@teste.local");
		mail.setSenderName("Remetente");
		mail.setSubject(subject);
		return mail;
	}

	private static BodyPart part(MimeMessage msg, String contentId, String fileName) throws Exception {
		MimeMultipart mp = (MimeMultipart) msg.getContent();
		for (int i = 0; i < mp.getCount(); i++) {
			BodyPart p = mp.getBodyPart(i);
			String[] cid = p.getHeader("Content-ID");
			// Content-ID keeps its angle brackets, so callers pass "<logo.png>"; a null argument
			// turns that kind of match off.
			if ((contentId != null && cid != null && cid[0].equals(contentId)) || (fileName != null && fileName.equals(p.getFileName()))) {
				return p;
			}
		}
		// null when no part matches, which attachmentAfterClear relies on for the removed
		// attachment.
		return null;
	}

	@Test
	void a7_sendsTextHtmlAndAttachments(@TempDir Path dir) throws Exception {
		Mail texto = newMail("Texto");
		texto.setBodyByTextOnly("Olá, mundo");
		texto.addReceiver("Ana", "ana@teste.local");
		texto.addReceiver("Bia", "bia@teste.local");
		assertTrue(texto.send());

		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		Files.write(dir.resolve("logo.png"), png);
		Files.write(dir.resolve("corpo.html"),
				"<html><body><b>Oi</b><img src=\"logo.png\"></body></html>".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("nota.txt"), "anexo".getBytes(StandardCharsets.UTF_8));
		Mail html = newMail("Html");
		html.setBodyByHtmlFile(dir.resolve("corpo.html").toString());
		html.attachmentFile(dir.resolve("nota.txt").toString(), "nota.txt");
		html.setReceiver("Caio", "caio@teste.local");
		assertTrue(html.send());

		MimeMessage[] msgs = greenMail.getReceivedMessages();
		// GreenMail stores one copy per recipient, so the two-receiver text mail counts twice and
		// the HTML mail is the third.
		assertEquals(3, msgs.length);
		assertEquals("Texto", msgs[0].getSubject());
		assertEquals(2, msgs[0].getAllRecipients().length);
		// The text body also arrives as a multipart whose first part is the text.
		assertEquals("Olá, mundo", ((MimeMultipart) msgs[0].getContent()).getBodyPart(0).getContent());
		assertEquals("Bia <bia@teste.local>", msgs[1].getAllRecipients()[1].toString());

		MimeMessage m = msgs[2];
		assertEquals("Html", m.getSubject());
		BodyPart body = ((MimeMultipart) m.getContent()).getBodyPart(0);
		assertTrue(body.isMimeType("text/html"));
		// The img src is rewritten to cid:logo.png, and the image next to the HTML file is
		// attached under Content-ID <logo.png>.
		assertTrue(((String) body.getContent()).contains("src=\"cid:logo.png\""));
		assertArrayEquals(png, part(m, "<logo.png>", null).getInputStream().readAllBytes());
		assertArrayEquals("anexo".getBytes(StandardCharsets.UTF_8), part(m, null, "nota.txt").getInputStream().readAllBytes());

		// reenviar a mesma mensagem leva de novo só corpo, anexo e imagem
		assertTrue(html.send());
		// A second send of the same Mail still has exactly three parts: body, attachment and
		// image.
		assertEquals(3, ((MimeMultipart) greenMail.getReceivedMessages()[3].getContent()).getCount());
	}

	// clearAttachmentFiles deixava a lista de partes nula: o anexo seguinte e o envio falhavam.
	@Test
	void attachmentAfterClear() throws Exception {
		Mail mail = newMail("Limpa");
		mail.setBodyByTextOnly("corpo");
		mail.addReceiver("Ana", "ana@teste.local");
		mail.attachmentFile("velho".getBytes(StandardCharsets.UTF_8), "velho.txt");
		mail.clearAttachmentFiles();
		mail.attachmentFile("novo".getBytes(StandardCharsets.UTF_8), "novo.txt");
		assertTrue(mail.send());
		MimeMessage m = greenMail.getReceivedMessages()[0];
		assertNull(part(m, null, "velho.txt"));
		// clearAttachmentFiles removes the earlier attachment, and attachments added afterwards
		// are still sent.
		assertArrayEquals("novo".getBytes(StandardCharsets.UTF_8), part(m, null, "novo.txt").getInputStream().readAllBytes());
	}

	// Um HTML sem imagens ficava sem corpo e o envio falhava.
	@Test
	void htmlFileWithoutImages(@TempDir Path dir) throws Exception {
		Path html = dir.resolve("simples.html");
		Files.write(html, "<html><body>Só texto</body></html>".getBytes(StandardCharsets.UTF_8));
		// mountHtmlBody turns ó into &oacute; and returns the HTML text as the key of its result.
		assertEquals("<html><body>S&oacute; texto</body></html>", Mail.mountHtmlBody(html.toString()).getKey());

		Mail mail = newMail("Simples");
		mail.setBodyByHtmlFile(html.toString());
		mail.addReceiver("Ana", "ana@teste.local");
		assertTrue(mail.send());
		BodyPart body = ((MimeMultipart) greenMail.getReceivedMessages()[0].getContent()).getBodyPart(0);
		// With no images, the body part is the HTML text itself.
		assertEquals("<html><body>S&oacute; texto</body></html>", body.getContent());
	}
}
