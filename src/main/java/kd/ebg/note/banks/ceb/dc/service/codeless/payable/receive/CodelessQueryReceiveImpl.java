/*
 * Refines the parent's parsing of a note-query reply by remapping each note's statuses through a
 * bank-specific table, while packing and decoding are left to the framework parent. configFactory
 * applies the bank's connection settings for business code b2e016061 before the parent's own
 * setup, and dates are formatted as yyyy-MM-dd.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable.receive;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractQueryNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

public class CodelessQueryReceiveImpl extends CodeLessAbstractQueryNotePayableImpl {

    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "b2e016061";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("提示收票同步接口", "CodelessQueryReceiveImpl_0", "ebg-note-banks-ceb-dc", new Object[0]);
    }


    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getDateStr(){
        return "yyyy-MM-dd";
    }

    @Override
    public List<NotePayableInfo> parserUtil(BankNotePayableRequest request, String responStr){
        List<NotePayableInfo> infos = super.parserUtil(request, responStr);
        // Each note whose reserved1 is non-empty is looked up in CEBHelper.CEBNEWSTATUS. A hit
        // overwrites the note status with element 1 and the circulation status with element 2 of
        // the mapped array. An empty reserved1 or an unknown code keeps whatever the parent
        // parsed.
        for (NotePayableInfo info : infos){
            String reserved1 = info.getReserved1();
            if (StringUtils.isNotEmpty(reserved1)){
                String[] status = CEBHelper.CEBNEWSTATUS.get(reserved1);
                if (status != null){
                    info.setNoteStatus(status[1]);
                    info.setCirStatus(status[2]);
                }
            }
        }
        return infos;
    }
}
