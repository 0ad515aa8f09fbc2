package javax.commons.core.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

/**
 * Printer Utilities.
 */
public class PrinterUtils
        implements Serializable {


	/**
	 * Printer Utilities.
	 */
	private PrinterUtils() {}


	/**
	 * Returns the specified print service.
	 * 
	 * @param printerName printer name
	 * @return PrintService
	 */
	public static final PrintService getPrintService(String printerName) {

		AttributeSet attributes = new HashAttributeSet();
		attributes.add(new PrinterName(printerName, null));

		PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, attributes);

		if (printers.length == 0)
			return null;

		return printers[0];
	}


	/**
	 * Gets the default printer.
	 * 
	 * @return the default printer
	 */
	public static final String getDefaultPrinter() {

		PrintService printService = PrintServiceLookup.lookupDefaultPrintService();

		if (printService != null)
			return printService.getName();

		return null;
	}


	/**
	 * Gets the printer list.
	 * 
	 * @return the printer list
	 */
	public static final List<String> getPrinterList() {

		List<String> printerList = null;

		for (PrintService printer : PrintServiceLookup
				.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PAGEABLE, null)) {

			if (ColUtils.isNull(printerList))
				printerList = new ArrayList<String>();

			printerList.add(printer.getName());
		}

		return printerList;
	}
}
