/*
 * Parses the prompt-acceptance sync query reply and maps each entry's bank state to note and
 * circulation statuses. After the inherited parser fills reserved1, each entry with a non-empty
 * value is checked first against the configured cebNotestatus_15 value and then against
 * CEBHelper.CEBNEWSTATUS.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable.accept;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractQueryNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;
import kd.ebg.note.common.utils.PropertiesConstantsUtils;

public class CodelessQueryAcceptImpl extends CodeLessAbstractQueryNotePayableImpl {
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
        return "b2e016060";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("提示承兑同步","CodelessQueryAcceptImpl_0","ebg-note-banks-ceb-dc",new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    @Override
    public List<NotePayableInfo> parserUtil(BankNotePayableRequest request, String responStr) {
        List<NotePayableInfo> infos = super.parserUtil(request, responStr);
        for (NotePayableInfo info : infos) {
            String reserved1 = info.getReserved1();
            // Entries with an empty reserved1 keep whatever statuses the inherited parser set.
            if (StringUtils.isNotEmpty(reserved1)) {
                // This fixed mapping runs first, so a matching entry in CEBNEWSTATUS below
                // overrides CS01 and TF0302.
                if (PropertiesConstantsUtils.getValue("cebNotestatus_15").equals(reserved1)) {
                    info.setNoteStatus("CS01");
                    info.setCirStatus("TF0302");
                }
                // Indexes 1 and 2 of the mapped array give the note and circulation statuses, and
                // states not in the map keep their current values.
                String[] status = CEBHelper.CEBNEWSTATUS.get(reserved1);
                if (status != null) {
                    info.setNoteStatus(status[1]);
                    info.setCirStatus(status[2]);
                }
            }
        }
        return infos;
    }


}
