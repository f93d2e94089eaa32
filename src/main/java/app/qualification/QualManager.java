/*
 * Holds one shared set of qualification lists. getInstance creates the instance lazily and runs
 * init; setQualBean stores a new QualBean and runs init again, so the identity-document items pick
 * up its uploaded pictures. Both getters hand out the stored lists themselves, so changes made by
 * callers show up in later calls.
 */
package app.qualification;

import com.ralvotro.ytt.bean.min_bean.qual.QualBean;
import com.ralvotro.ytt.bean.min_bean.qual.QualItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QualManager {

    private static QualManager instance;

    public static QualManager getInstance() {
        if(instance == null){
            instance = new QualManager();
            instance.init();
        }
        return instance;
    }


    private List<QualItemBean> agentItems;
    private List<QualItemBean> legalItems;

    private QualBean qualBean;

    /**
     * Rebuilds both lists from scratch: a legal-person ID card item (id -1, two pictures), and for
     * agents an ID card item (id -2, two pictures) plus an entrustment letter (id -3, one
     * picture). Pictures, front files then back files, are copied in only when qualBean is set and
     * the front or letter list is non-empty.
     */
    public void init(){
        legalItems = new ArrayList<>();
        QualItemBean item = new QualItemBean();
        item.qualifyTypeId = -1;
        item.qualifyTypeNumber = 2;
        item.qualifyTypeName = "法人身份证(正反面、必填)";
        if(qualBean != null && !CollectionUtils.isEmpty(qualBean.authentication.authLegalHeadFile)){
            item.qualifyPicture = new ArrayList<>();
            item.qualifyPicture.addAll(qualBean.authentication.authLegalHeadFile);
            item.qualifyPicture.addAll(qualBean.authentication.authLegalBackFile);
        }
        legalItems.add(item);


        agentItems = new ArrayList<>();

        QualItemBean agentItem = new QualItemBean();
        agentItem.qualifyTypeId = -2;
        agentItem.qualifyTypeNumber = 2;
        agentItem.qualifyTypeName = "代理人身份证(正反面、必填)";
        if(qualBean != null && !CollectionUtils.isEmpty(qualBean.authentication.authAgentHeadFile)){
            agentItem.qualifyPicture = new ArrayList<>();
            agentItem.qualifyPicture.addAll(qualBean.authentication.authAgentHeadFile);
            agentItem.qualifyPicture.addAll(qualBean.authentication.authAgentBackFile);
        }
        agentItems.add(agentItem);

        QualItemBean agentItem2 = new QualItemBean();
        agentItem2.qualifyTypeId = -3;
        agentItem2.qualifyTypeNumber = 1;
        agentItem2.qualifyTypeName = "委托书(必填)";
        if(qualBean != null && !CollectionUtils.isEmpty(qualBean.authentication.authAgentEntrustFile)){
            agentItem2.qualifyPicture = new ArrayList<>();
            agentItem2.qualifyPicture.addAll(qualBean.authentication.authAgentEntrustFile);
        }
        agentItems.add(agentItem2);
    }

    public void setQualBean(QualBean qualBean){
        this.qualBean = qualBean;
        init();
    }

    public List<QualItemBean> getTypeList(int type){
        if(qualBean == null){
            return new ArrayList<>();
        }
        // Type codes 0 and 1 both map to the pharmacy list; codes outside 0 to 5 get a new empty
        // list.
        switch(type){
            case 0: return qualBean.pharmacy;
            case 1: return qualBean.pharmacy;
            case 2: return qualBean.clinic;
            case 3: return qualBean.chain;
            case 4: return qualBean.business;
            case 5: return qualBean.pilin;
        }
        return new ArrayList<>();
    }

    public List<QualItemBean> getGroupItems(int groupId) {
        // Groups 0 and 1 share the legal-person list, group 2 is the agent list, and any other id
        // gets a new empty list.
        switch (groupId){
            case 0: return legalItems;
            case 1: return legalItems;
            case 2: return agentItems;
        }
        return new ArrayList<>();
    }
}
