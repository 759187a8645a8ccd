package app.appinfo;

import java.text.Collator;
import java.util.Comparator;

public final class AppLabelComparator implements Comparator<AppEntry> {
    public final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppEntry object1, AppEntry object2) {
        return collator.compare(object1.label, object2.label);
    }
}
