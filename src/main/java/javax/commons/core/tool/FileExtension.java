/*
 * Maps file-name extensions to a fixed set of Extension constants, each holding the bare extension
 * text and a description, and uses one constant as a Swing file chooser filter. A lookup can start
 * from a String or from a File's name, and the File form passes through the String overload, which
 * compares ignoring case and returns null on no match. A filter built from an unmatched value
 * holds null, so its description is null and it accepts only visible directories.
 */
package javax.commons.core.tool;

import java.io.File;
import java.io.Serializable;

import javax.commons.core.util.IOUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;
import javax.swing.filechooser.FileFilter;

public class FileExtension extends FileFilter implements Serializable {
	
	
	/**
	 * Each constant pairs the extension without its dot with a readable description;
	 * getDotExtensao adds the dot, so PDF gives ".pdf".
	 */
	public static enum Extension				{
		JPEG("jpeg", "Imagem JPEG")				,
		JPG("jpg", "Imagem JPG")					,
		TIFF("tiff", "Imagem TIFF")				,
		TIF("tif", "Imagem TIF")					,
		PNG("png", "Imagem PNG")					,
		PDF("pdf", "Documento PDF")				,
		XML("xml", "Documento XML")				,
		TXT("txt", "Documento TXT")				,
		DOC("doc", "Documento DOC")				,
		HTML("html", "Documento HTML")				,
		ZIP("zip", "Arquivo Compactado ZIP")		,
		RAR("rar", "Arquivo Compactado RAR")		,
		JRPRINT("jrprint", "Binario JasperReports")	,
		JASPER("jasper", "Binario JasperReports")	,
		CERTIFICADO_A1("pfx", "Certificados Tipo A1")	,
		CERTIFICADO_A3("dll", "Certificados Tipo A3")	;

		private String extensao;

		private String descricao;

		private Extension(final String extensao, final String descricao) {
			this.extensao = extensao;
			this.descricao = descricao;
		}

		public String getExtensao() {
			return this.extensao;
		}
		
		public String getDotExtensao() {
			return new StringBuilder(".").append(this.extensao).toString();
		}

		public String getDescricao() {
			return this.descricao;
		}
	}
	
	/**
	 * Tests the twelve constants from DOC to ZIP in turn with equalsIgnoreCase, so "PDF", "pdf"
	 * and "Pdf" all give PDF; any other text, or input that StrUtils.isNotNull rejects, gives
	 * null.
	 */
	public static final Extension getFileExtension(final String extensao) {
		if (StrUtils.isNotNull(extensao)) {
			if (extensao.equalsIgnoreCase(Extension.DOC.extensao))
				return Extension.DOC;
			if (extensao.equalsIgnoreCase(Extension.HTML.extensao))
				return Extension.HTML;
			if (extensao.equalsIgnoreCase(Extension.JPEG.extensao))
				return Extension.JPEG;
			if (extensao.equalsIgnoreCase(Extension.JPG.extensao))
				return Extension.JPG;
			if (extensao.equalsIgnoreCase(Extension.PDF.extensao))
				return Extension.PDF;
			if (extensao.equalsIgnoreCase(Extension.PNG.extensao))
				return Extension.PNG;
			if (extensao.equalsIgnoreCase(Extension.RAR.extensao))
				return Extension.RAR;
			if (extensao.equalsIgnoreCase(Extension.TIF.extensao))
				return Extension.TIF;
			if (extensao.equalsIgnoreCase(Extension.TIFF.extensao))
				return Extension.TIFF;
			if (extensao.equalsIgnoreCase(Extension.TXT.extensao))
				return Extension.TXT;
			if (extensao.equalsIgnoreCase(Extension.XML.extensao))
				return Extension.XML;
			if (extensao.equalsIgnoreCase(Extension.ZIP.extensao))
				return Extension.ZIP;
		}
		return null;
	}
	
	public static final Extension getFileExtension(final File file) {
		// The extension text comes from IOUtils.getExtFile on the bare name and then goes through
		// the String lookup; a null file throws NullPointerException here.
		return FileExtension.getFileExtension(IOUtils.getExtFile(file.getName()));
	}
	
	/**
	 * Builds a new File in the same folder with the extension of the name replaced; the given File is
	 * left as it is.
	 */
	public static final File setFileExtension(final File file, final String newExtension) {
		return new File(file.getAbsoluteFile().getParentFile(), IOUtils.changeExtFile(file.getName(), newExtension));
	}

	/**
	 * Null when the constructor argument matched no constant, and fixed for the life of the
	 * filter.
	 */
	private final Extension extensao;

	public FileExtension(final String extensao) {
		this.extensao = FileExtension.getFileExtension(extensao);
	}

	public FileExtension(final File file) {
		this.extensao = FileExtension.getFileExtension(file);
	}

	public String getDescription() {
		if (ObjUtils.isNotNull(this.extensao))
			return this.extensao.getDescricao();
		return null;
	}

	public boolean accept(final File file) {
		// Visible directories are accepted so the chooser can browse into them; hidden ones fall
		// through to the extension test.
		if (file.isDirectory() && !file.isHidden())
			return true;
		final Extension extensao = FileExtension.getFileExtension(file);
		// A file passes only when its own lookup gives the same constant, so "photo.JPG" passes a
		// JPG filter but not a JPEG one.
		if (ObjUtils.isNotNull(extensao) && extensao.equals(this.extensao))
			return true;
		return false;
	}


}
