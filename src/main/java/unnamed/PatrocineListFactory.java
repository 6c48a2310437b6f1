/*
 * Builds a fresh, hard-coded PatrocineList on each call, holding a monthly default subscription,
 * one annual subscription in the other list and a one-time product, under the list name "lista4".
 * Values are display strings in reais and US dollars, and ids are used as they stand.
 */
package unnamed;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineList;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;

import java.util.ArrayList;

public class PatrocineListFactory {

    public static PatrocineList createDefaultList() {
        PatrocineList patrocineList = new PatrocineList();

        PatrocineSubscription defaultSubscription = new PatrocineSubscription();
        defaultSubscription.setId("patrocine_mensal_0_99");
        defaultSubscription.setValue("R$ 0,99");
        defaultSubscription.setValueUs("USD 0,99");
        defaultSubscription.setType("mensal");

        // The same object is set again below, so the second call leaves the list unchanged.
        patrocineList.setDefaultSubscription(defaultSubscription);

        ArrayList<PatrocineSubscription> otherSubscriptions = new ArrayList<>();
        PatrocineSubscription otherSubscription = new PatrocineSubscription();
        otherSubscription.setId("patrocine_anual_9_99_4_99");
        otherSubscription.setValue("R$ 9,99");
        otherSubscription.setValueUs("USD 4,99");
        otherSubscription.setType("anual");
        otherSubscriptions.add(otherSubscription);

        PatrocineProduct oneTimeProduct = new PatrocineProduct();
        oneTimeProduct.setId("patrocine_19_99_9_99");
        oneTimeProduct.setValue("R$ 19,99");
        oneTimeProduct.setValueUs("USD 9,99");

        // PatrocineTracker reads this name for its list events and builds a whole new list each
        // time it does.
        patrocineList.setName("lista4");
        patrocineList.setDefaultSubscription(defaultSubscription);
        patrocineList.setOtherSubscriptions(otherSubscriptions);
        patrocineList.setOneTimeProduct(oneTimeProduct);

        return patrocineList;
    }
}
