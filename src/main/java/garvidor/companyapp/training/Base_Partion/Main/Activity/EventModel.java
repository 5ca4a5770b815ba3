/*
 * Pairs an event kind from TYPE_MODEL with an untyped payload whose meaning depends on that kind.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

public class EventModel {

    private TYPE_MODEL type;
    private Object object;

    public EventModel(TYPE_MODEL type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public TYPE_MODEL getType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(TYPE_MODEL type) {
        this.type = type;
    }

    /**
     * The kinds of event an EventModel can carry.
     */
    public enum TYPE_MODEL {

        categoryUuidForDiscuss, refreshCategorySingle, refreshCategoryTrain, updateStatusDiscuss, updateAnswerDiscuss
    }
}
