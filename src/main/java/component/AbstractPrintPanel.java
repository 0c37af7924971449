package component;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * A panel that renders a record as HTML in one text pane and prints it. These machines have no
 * printer: where no print service exists, the JDK's stream print service, the printer's
 * stand-in, writes the pages to a PostScript file and the path is printed.
 */
public abstract class AbstractPrintPanel extends JPanel implements Runnable {

    private final JTextPane textPane = new JTextPane();

    public AbstractPrintPanel() {
        textPane.setContentType("text/html");
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    public void run() {
        printMe();
    }

    /** Prints the text pane; returns the PostScript file written where no printer exists. */
    public File printMe() {
        textPane.setSize(textPane.getPreferredSize());
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(textPane.getPrintable(null, null));
        OutputStream out = null;
        File file = null;
        try {
            if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
                file = File.createTempFile("glsoft-print-", ".ps");
                out = new FileOutputStream(file);
                StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
                        .lookupStreamPrintServiceFactories(null, "application/postscript");
                PrintService service = factories[0].getPrintService(out);
                job.setPrintService(service);
            }
            job.print();
            if (file != null) {
                System.out.println("Printed to " + file.getAbsolutePath());
            }
            return file;
        } catch (IOException | PrinterException e) {
            throw new IllegalStateException("Cannot print: " + e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the pages are written; nothing more to do
                }
            }
        }
    }
}
