// Stand-in for the gateway platform, the start: does the platform's part for one request file against the bank stand-in.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.note.business.noteDetail.atomic.AbstractNoteDetailPretreatImpl;
import kd.ebg.note.business.noteDetail.atomic.codeless.CodeLessAbstractNoteDetailImpl;
import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.business.notePayable.atomic.AbstractNotePayablePretreatImpl;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.noteReceivable.atomic.AbstractNoteReceivablePretreatImpl;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.common.entity.biz.notedetail.Detail;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;
import kd.ebg.note.common.model.NotePayableInfo;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Attribute;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class HostRunner {

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("usage: HostRunner REQUEST.xml REPLIES-FOLDER");
            System.exit(2);
        }
        BankStandIn bank = new BankStandIn(Paths.get(args[1]), RequestContextUtils.getBankParameterValue("bank.host"),
                Integer.parseInt(RequestContextUtils.getBankParameterValue("bank.port")));
        System.setProperty("bank.port", String.valueOf(bank.start()));
        boolean failed = false;
        try {
            run(new SAXBuilder().build(new File(args[0])).getRootElement());
        } catch (Exception e) {
            System.out.println("error: " + e.getMessage());
            failed = true;
        } finally {
            bank.stop();
        }
        if (failed) {
            System.exit(1);
        }
    }

    /**
     * Runs the request, prints what the plug-in computed and answers it: the notes, or the details.
     */
    public static List<?> run(Element request) throws Exception {
        String impl = request.getAttributeValue("impl");
        // a class called by name runs alone, without the follow-up query
        boolean followUp = impl == null;
        switch (String.valueOf(request.getAttributeValue("kind"))) {
            case "payable": {
                List<NotePayableInfo> infos = fill(request.getChildren("info"), NotePayableInfo::new);
                BankNotePayableRequest payableRequest = new BankNotePayableRequest();
                payableRequest.setNotePayableInfoList(infos);
                if (impl == null) {
                    impl = pretreat(AbstractNotePayablePretreatImpl.class, p -> p.match(infos.get(0)))
                            .getImplClassName(infos.get(0).getSubBizType());
                }
                submit(impl, payableRequest, infos, followUp);
                return infos;
            }
            case "receivable": {
                List<NoteReceivableInfo> infos = fill(request.getChildren("info"), NoteReceivableInfo::new);
                BankNoteReceivableRequest receivableRequest = new BankNoteReceivableRequest();
                receivableRequest.setNoteReceivableInfos(infos);
                if (impl == null) {
                    impl = pretreat(AbstractNoteReceivablePretreatImpl.class, p -> p.match(infos.get(0)))
                            .getImplClassName(infos.get(0).getSubBizType());
                }
                submit(impl, receivableRequest, infos, followUp);
                return infos;
            }
            case "detail": {
                BankNoteDetailRequest detailRequest = new BankNoteDetailRequest();
                fill(detailRequest.getBody(), request.getChild("body"));
                if (request.getChild("acnt") != null) {
                    detailRequest.setAcnt(fill(new BankNoteDetailRequest.Acnt(), request.getChild("acnt")));
                }
                if (impl == null) {
                    impl = pretreat(AbstractNoteDetailPretreatImpl.class, p -> p.match(detailRequest))
                            .getImplClassName(request.getAttributeValue("query"));
                }
                Class<?> type = type(impl);
                System.out.println("query " + type.getSimpleName());
                CodeLessAbstractNoteDetailImpl query = (CodeLessAbstractNoteDetailImpl) type.getDeclaredConstructor().newInstance();
                List<Detail> details = query.doBiz(detailRequest).getDetails();
                for (Detail detail : details) {
                    System.out.println("  detail: " + line(detail));
                    for (NoteSidesInfo side : detail.getNoteSidesInfo() == null ? List.<NoteSidesInfo>of() : detail.getNoteSidesInfo()) {
                        System.out.println("    side: " + line(side));
                    }
                }
                return details;
            }
            default:
                throw new EBServiceException("kind must be payable, receivable or detail");
        }
    }

    /**
     * Runs the class's doBiz on the request and prints the infos; then, when asked, the same for
     * the class's defaultQueryClass.
     */
    private static void submit(String className, Object request, List<?> infos, boolean withQuery) throws Exception {
        Class<?> type = type(className);
        Object impl = type.getDeclaredConstructor().newInstance();
        boolean query = impl instanceof IQueryNotePayable || impl instanceof IQueryNoteReceivable;
        System.out.println((query ? "query " : "submit ") + type.getSimpleName());
        try {
            type.getMethod("doBiz", request.getClass()).invoke(impl, request);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        for (Object info : infos) {
            System.out.println("  info: " + line(info));
        }
        Class<?> next = withQuery ? (Class<?>) type.getMethod("defaultQueryClass").invoke(impl) : null;
        if (next != null) {
            submit(next.getName(), request, infos, false);
        }
    }

    private static <P> P pretreat(Class<P> base, Predicate<P> match) {
        for (P pretreat : ServiceLoader.load(base)) {
            if (match.test(pretreat)) {
                return pretreat;
            }
        }
        throw new EBServiceException("no preprocessor matches the request");
    }

    private static Class<?> type(String className) throws ClassNotFoundException {
        if (className == null) {
            throw new EBServiceException("no implementation class for the request's type");
        }
        return Class.forName(className);
    }

    private static <T> List<T> fill(List<Element> elements, Supplier<T> make) {
        List<T> beans = new ArrayList<>();
        for (Element element : elements) {
            beans.add(fill(make.get(), element));
        }
        return beans;
    }

    private static <T> T fill(T bean, Element element) {
        if (element != null) {
            for (Attribute attribute : element.getAttributes()) {
                Props.write(bean, attribute.getName(), attribute.getValue());
            }
        }
        return bean;
    }

    private static String line(Object bean) {
        return Props.read(bean).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(" "));
    }
}
