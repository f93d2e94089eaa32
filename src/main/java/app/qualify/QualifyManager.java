/*
 * Holds one shared set of qualification data and the fixed ID-card items built from it.
 * setQualBean stores the bean and rebuilds the legal and agent item lists, filling their pictures
 * from the bean's authentication files. getQualifyList picks one of the bean's own lists by type,
 * and getItems picks a built list by type.
 */
package app.qualify;

import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyBean;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QualifyManager {

    private static QualifyManager instance;
    private QualYwyBean qualBean;

    private List<QualYwyItemBean> legalItems;//法人
    private List<QualYwyItemBean> agentItems;//代理人

    /**
     * Lazily creates the single instance and builds the items at once, before any bean is set, so
     * their pictures stay null until setQualBean runs.
     */
    public static QualifyManager getInstance(){
        if(instance ==null){
            instance = new QualifyManager();
            instance.buildItems();
        }
        return instance;
    }


    public void buildItems(){


        legalItems = new ArrayList<>();
        QualYwyItemBean legal = new QualYwyItemBean();
        legal.qualifyTypeId = -1;
        legal.qualifyTypeNumber = 2;
        legal.qualifyTypeName = "法人身份证(正反面、必填)";
        // Head and back files are merged into one picture list, but only the head list is checked;
        // one head file and one back file give two pictures.
        if(qualBean!=null&&!CollectionUtils.isEmpty(qualBean.authentication.authLegalHeadFile)){
            legal.qualifyPicture = new ArrayList<>();
            legal.qualifyPicture.addAll(qualBean.authentication.authLegalHeadFile);
            legal.qualifyPicture.addAll(qualBean.authentication.authLegalBackFile);
        }
        legalItems.add(legal);

        agentItems = new ArrayList<>();
        QualYwyItemBean agentID = new QualYwyItemBean();
        agentID.qualifyTypeId = -2;
        agentID.qualifyTypeNumber = 2;
        agentID.qualifyTypeName = "代理人身份证(正反面、必填)";
        if(qualBean!=null&&!CollectionUtils.isEmpty(qualBean.authentication.authAgentHeadFile)){
            agentID.qualifyPicture = new ArrayList<>();
            agentID.qualifyPicture.addAll(qualBean.authentication.authAgentHeadFile);
            agentID.qualifyPicture.addAll(qualBean.authentication.authAgentBackFile);
        }
        agentItems.add(agentID);

        QualYwyItemBean agent = new QualYwyItemBean();
        agent.qualifyTypeId = -3;
        agent.qualifyTypeNumber = 1;
        agent.qualifyTypeName = "";
        if(qualBean!=null&&!CollectionUtils.isEmpty(qualBean.authentication.authAgentEntrustFile)){
            agent.qualifyPicture = new ArrayList<>();
            agent.qualifyPicture.addAll(qualBean.authentication.authAgentEntrustFile);
        }
        agentItems.add(agent);
    }

    public void setQualBean(QualYwyBean bean){
        this.qualBean = bean;
        buildItems();
    }

    /**
     * With no bean, a new empty list comes back. Types 0 and 1 both return the pharmacy list,
     * which is the bean's own list returned directly.
     */
    public List<QualYwyItemBean> getQualifyList(int type){
        if(qualBean==null)
            return new ArrayList<>();
        switch (type){
            case 0:return qualBean.pharmacy;
            case 1:return qualBean.pharmacy;
            case 2:return qualBean.clinic;
            case 3:return qualBean.chain;
            case 4:return qualBean.business;
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Types 0 and 1 share the legal list, type 2 gets the agent list, and any other type gets a
     * fresh empty list.
     */
    public List<QualYwyItemBean> getItems(int type){
        switch (type){
            case 0:return legalItems;
            case 1:return legalItems;
            case 2:return agentItems;
            default:
                return new ArrayList<>();
        }
    }

}
