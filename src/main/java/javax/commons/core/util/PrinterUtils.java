package javax.commons.core.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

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

		// Under CUPS a lookup by PrinterName makes up a service for any name, so the name is
		// matched among the services that exist.
		for (PrintService printer : PrintServiceLookup.lookupPrintServices(null, null)) {

			if (printer.getName().equals(printerName))
				return printer;
		}

		return null;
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
