/*
 * Holds the unread counts of three message boxes and sums them. Each getter returns an empty Item
 * instead of null, so a box that was never set counts as zero and callers need no null checks.
 */
package app.badge;

/**
 * 未读消息数：unread counts per message box, as returned by getUnreadMessageNumber.
 */
public class MessageCounts {
    private Item system;
    private Item proposal;
    private Item feedback;

    /**
     * 系统消息
     */
    public Item getSystem() {
        // When the box is unset, a new Item is returned on each call and not stored, so changing
        // its number changes nothing here.
        return system != null ? system : new Item();
    }

    /**
     * 求购回复
     */
    public Item getProposal() {
        return proposal != null ? proposal : new Item();
    }

    /**
     * 反馈回复
     */
    public Item getFeedback() {
        return feedback != null ? feedback : new Item();
    }

    public void setSystem(Item system) {
        this.system = system;
    }

    public void setProposal(Item proposal) {
        this.proposal = proposal;
    }

    public void setFeedback(Item feedback) {
        this.feedback = feedback;
    }

    /**
     * Sum of the three boxes.
     */
    public int getTotal() {
        // For example, 2 system messages, an unset proposal box and 5 feedback replies give 7.
        return getSystem().getNumber() + getProposal().getNumber() + getFeedback().getNumber();
    }

    public static class Item {
        /**
         * 未读条数
         */
        private int number;
        /**
         * 最新一条的标题
         */
        private String title;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
