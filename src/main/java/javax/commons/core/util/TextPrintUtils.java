package javax.commons.core.util;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.Serializable;

import javax.commons.core.printer.MediaPaper;
import javax.commons.core.tool.WrapperCast;
import javax.print.attribute.standard.MediaSizeName;

/**
 * TextPrintUtils é uma classe utilitária responsável por disponibilizar métodos que facilitem a impressão de textos através da JVM.
 */
public class TextPrintUtils implements Serializable {
	
	/**
	 * Imprime o texto passado como string em byte[] baseado nas configurações de MediaPaper utilizado para organizar o texto em um papel específico.
	 * 
	 * @param paper Papel que será passado como padrão de impressão.
	 * @param textBytes Texto em bytes a ser impresso.
	 * @param printerName Nome da impressora que será utilizada para imprimir o texto.
	 * @param copies Quantidade de cópias.
	 * @param showSetup Informa se a interface de configuração deve ser mostrada ao usuário.
	 */
	public static final void print(MediaPaper paper, byte[] textBytes, String printerName, int copies, boolean showSetup) {
		// The bytes are decoded by StrUtils.fromBytes, then take the same path as the String
		// overload.
		print(paper, StrUtils.fromBytes(textBytes), printerName, copies, showSetup);
	}
	
	/**
	 * Imprime o texto passado como string baseado na configuração de MediaPaper utilizado para organizar o texto em um papel específico.
	 * 
	 * @param paper Papel que será passado como padrão de impressão.
	 * @param text Texto que será impresso.
	 * @param printerName Nome da impressora que será utilizada para imprimir o texto.
	 * @param copies Quantidade de cópias.
	 * @param showSetup Informa se a interface de configuração deve ser mostrada ao usuário.
	 */
	public static final void print(MediaPaper paper, String text, String printerName, int copies, boolean showSetup) {
		
		try {
			boolean doPrint = true;
			
			// Garante ao menos uma cópia
			if (NumUtils.isLessThan(WrapperCast.toLongValue(copies), 1L)) {
				copies = 1;
			}

			PrinterJob pj = PrinterJob.getPrinterJob();
			pj.setPrintService(PrinterUtils.getPrintService(printerName));
			pj.setCopies(copies);
			
			if (ObjUtils.isNull(paper)) {
				// A null paper falls back to ISO A4 built with 15.0.
				paper = new MediaPaper(MediaSizeName.ISO_A4, 15.0);
			}
			
			PageFormat pf = new PageFormat();
			pf.setPaper(paper.getPaper());
			
			Book book = new Book();
			// The whole text goes into one Book entry that shares a single page format.
			book.append(new TextPrintable(text), pf);

			pj.setPageable(book);
			
			if (showSetup) {
				// Cancelling the dialog returns false, and then nothing is printed.
				doPrint = pj.printDialog();
			}
			
			if (doPrint == true) {
				pj.print();
			}
		}
		catch (Exception e) {
			// Any failure is only written to the stack trace; the caller gets no signal.
			e.printStackTrace();
		}
	}
}
