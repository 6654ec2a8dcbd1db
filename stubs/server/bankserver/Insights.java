/*
 * Stand-in for the bank's server (see BankServer), the insights part: the recurring payments (subscriptions and
 * bills) that the bank's analysis has found in the customer's card and account activity, and the insights ("beats")
 * it draws from them: a new subscription, a subscription whose price went up, a bill other than usual.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Insights implements BankServer.Module {
    /** Per merchant: kind (SUBSCRIPTION or BILL), the amounts charged, oldest first, and the date of the last one. */
    public final Map<String, Map<String, Object>> recurring = new LinkedHashMap<>();

    Insights(BankServer bank) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        recurring.put("Video streaming", obj("kind", "SUBSCRIPTION", "amounts", list(12.99, 12.99, 15.49), "date", today));
        recurring.put("Music service", obj("kind", "SUBSCRIPTION", "amounts", list(9.99), "date", today));
        recurring.put("Power company", obj("kind", "BILL", "amounts", list(80.00, 84.00, 131.20), "date", today));
    }

    @Override
    public Object answer(BankServer.Call call) {
        if (!call.path.equals("/insights/beats")) return null;
        List<Object> beats = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : recurring.entrySet()) {
            String merchant = entry.getKey();
            List<Object> amounts = asList(entry.getValue().get("amounts"));
            double current = ((Number) amounts.get(amounts.size() - 1)).doubleValue();
            double average = 0;
            for (Object amount : amounts) average += ((Number) amount).doubleValue();
            average /= amounts.size();
            double previous = amounts.size() > 1 ? ((Number) amounts.get(amounts.size() - 2)).doubleValue() : current;
            String template, title, description;
            if ("BILL".equals(entry.getValue().get("kind"))) {
                if (Math.abs(current - average) < 0.01) continue;
                template = "BillAmountNotStandard";
                title = current > average ? "Bill higher than usual" : "Bill lower than usual";
                description = String.format(Locale.US, "Your %s bill of $%.2f differs from your average of $%.2f.", merchant, current, average);
            } else if (amounts.size() == 1) {
                template = "NewSubscription";
                title = "New subscription";
                description = String.format(Locale.US, "You have a new subscription to %s for $%.2f.", merchant, current);
            } else if (current > previous) {
                template = "SubscriptionPriceIncrease";
                title = "Subscription price increase";
                description = String.format(Locale.US, "Your %s subscription went up from $%.2f to $%.2f.", merchant, previous, current);
            } else {
                continue;
            }
            beats.add(obj("beatGuid", "BEAT-" + merchant.hashCode(), "template", template, "title", title,
                    "description", description, "beatCreatedDate", entry.getValue().get("date"),
                    "beatDescriptionValuesMap", obj("merchant_name", merchant, "current_amount", String.format(Locale.US, "%.2f", current),
                            "percentage_change", String.format(Locale.US, "%.0f", (current - previous) * 100 / previous),
                            "average_amount", String.format(Locale.US, "%.2f", average),
                            "annual_subscription_amount_sum_amount", String.format(Locale.US, "%.2f", current * 12))));
        }
        return obj("beatList", beats);
    }
}
