/*
 * Stand-in for the bank's server (see BankServer): an account's documents (Accounts delegates to it). Its monthly
 * statements and their PDFs, the direct-deposit form, the routing number, and the link to order checks. A PDF
 * is a one-page document written here from the account's state (the bank's document service can't be had).
 */
package bankserver;

import static bankserver.BankServer.*;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Documents {
    /** The documents the customer opened: "statement KEY MONTH", "direct deposit KEY". */
    public final List<String> opened = new ArrayList<>();
    private final BankServer bank;

    Documents(BankServer bank) {
        this.bank = bank;
    }

    Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        Map<String, Object> account = bank.accounts.get(str(request, "accountKey"));
        switch (call.path) {
            case "/statements/list": {
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                List<Object> list = new ArrayList<>();
                for (int back = 1; back <= 3; back++) {
                    String month = month(back);
                    Map<String, Object> statement = obj("description", month, "hasImage", false);
                    if ("CRC".equals(account.get("accountType"))) {
                        statement.put("tsysStatement", obj("statementId", "S" + back));
                    } else {
                        statement.put("internalStatement", obj("reportId", "R" + back, "versionId", "1", "sectionCode", "ST"));
                    }
                    list.add(statement);
                }
                return obj("statementsList", list);
            }
            case "/statements/pdf": {
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                String id = str(asMap(request.get("tsysStatement")), "statementId");
                if (id == null) id = str(asMap(request.get("internalStatement")), "reportId");
                if (id == null || id.length() < 2) return error("STATEMENT_NOT_FOUND", "The statement was not found.");
                String month = month(Integer.parseInt(id.substring(1)));
                opened.add("statement " + account.get("accountKey") + " " + month);
                return obj("statementBinInBase64", pdf("Statement of " + account.get("accountDisplayName") + ", " + month));
            }
            case "/preferences/orderChecks":
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                return obj("checksUrl", bank.url() + "/checks/order?account=" + account.get("accountKey"));
            case "/account/detail/routing":
                if (account == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                return obj("routingNumber", Accounts.ROUTING, "accountNumber", "00000" + account.get("accountLast4"));
            default:
                if (call.path.startsWith("/document/dirdep/pdf/")) {
                    account = bank.accounts.get(call.path.substring("/document/dirdep/pdf/".length()));
                    if (account == null) return obj("result", "error");
                    opened.add("direct deposit " + account.get("accountKey"));
                    return obj("result", "success", "documentBase64", pdf("Direct deposit form. Routing number "
                            + Accounts.ROUTING + ", account number 00000" + account.get("accountLast4") + " ("
                            + account.get("accountDisplayName") + ")"));
                }
                return null;
        }
    }

    /** The name of the month this many months back, e.g. "November 2026". */
    static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -back);
        return new SimpleDateFormat("MMMM yyyy", Locale.US).format(c.getTime());
    }

    /** A one-page PDF showing this line, in base64. */
    static String pdf(String line) {
        String text = "BT /F1 12 Tf 40 760 Td (" + line.replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
