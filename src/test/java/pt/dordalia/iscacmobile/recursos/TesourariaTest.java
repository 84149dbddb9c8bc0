/*
 * Drives the treasury screens from the hub for fixture students and checks what each list shows.
 * It covers current accounts with their MB references, payment plans down to the lines of one
 * instalment, and the financial situation leading to the year's statement. Colours are compared as
 * resolved colour resources, and amounts, dates and states as the text the rows display. Two tests
 * start screens directly, with a hand-built intent or with an intent they reuse, to check what the
 * extras bring back.
 */
package pt.dordalia.iscacmobile.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente.ItensCCActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento.PlanosPagamentoIDetalheActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento.PlanosPagamentoItemActivity;

/** Job 10, the treasury: MB references, payment plans, the financial situation and its statement. */
public class TesourariaTest extends AppTest {

    @Test
    public void accountsWithDebtShowTheirReferencesOverdueInRedAndOneWithoutDebtSaysSo() {
        Activity accounts = open(hub("dordalia2150"), R.id.txtRecRefMB);
        RecyclerView rows = list(accounts, R.id.recyclerView_CCorrente);
        // The first account carries the debt; its total is shown with a comma decimal and a spaced
        // euro sign.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("230,00 €", text(rows.getChildAt(0), R.id.txt_ryCCDivida));

        Activity references = openRow(accounts, R.id.recyclerView_CCorrente, 0);
        RecyclerView refs = list(references, R.id.recyclerView_refMB);
        assertEquals(2, refs.getAdapter().getItemCount());
        assertEquals("106 207 308", text(refs.getChildAt(0), R.id.mb_referencia));
        // Of that account's two references, the first value is drawn in the overdue colour and the
        // second in the normal login colour.
        assertEquals(color(R.color.dividarefMB), textColor(refs.getChildAt(0), R.id.mb_valor));
        assertEquals(color(R.color.login), textColor(refs.getChildAt(1), R.id.mb_valor));

        // The second account has no debt, so tapping it must start no activity and only raise a
        // dialog with the no-debt message.
        list(accounts, R.id.recyclerView_CCorrente).getChildAt(1).performClick();
        assertNull(shadowOf(accounts).getNextStartedActivity());
        AlertDialog noDebt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(accounts.getString(R.string.recursos_dividarefmb_naodivida), shadowOf(noDebt).getMessage().toString());
    }

    @Test
    public void anAccountWithNoReferencesInTheReplyListsNoneOfTheOnesSeenBefore() {
        Activity accounts = open(hub("dordalia2150"), R.id.txtRecRefMB);
        openRow(accounts, R.id.recyclerView_CCorrente, 0);
        // ItensCCActivity is started again with CONTACORRENTE set to 1 after the first account's
        // references were shown. It must finish and show its no-data view rather than the
        // references listed before.
        Activity empty = start(ItensCCActivity.class, new Intent(context(), ItensCCActivity.class).putExtra("CONTACORRENTE", 1));
        assertTrue(empty.isFinishing());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recursos_refMB_semDados).getVisibility());
    }

    @Test
    public void plansWithTheirStateThenInstalmentsPaidOverdueOrDueThenAnInstalmentsLines() {
        Activity plans = open(hub("dordalia2150"), R.id.txtRecExtFinan);
        RecyclerView rows = list(plans, R.id.recyclerView_planos_pagamentoview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Plan states come as the server's text, one per plan row.
        assertEquals("Activo", text(rows.getChildAt(0), R.id.plano_pagamento_estado));
        assertEquals("Concluído", text(rows.getChildAt(1), R.id.plano_pagamento_estado));

        Activity instalments = openRow(plans, R.id.recyclerView_planos_pagamentoview, 0);
        RecyclerView items = list(instalments, R.id.recyclerView_planos_pagamentoitensview);
        assertEquals(3, items.getAdapter().getItemCount());
        // A paid instalment shows its payment date and its value in the OK colour. An overdue one
        // shows "Não" and the overdue colour, and the third, still due, keeps the normal colour.
        assertEquals("2026-10-28", text(items.getChildAt(0), R.id.PrestPP_Pago));
        assertEquals(color(R.color.dividaOK), textColor(items.getChildAt(0), R.id.PrestPP_Valor));
        assertEquals("Não", text(items.getChildAt(1), R.id.PrestPP_Pago));
        assertEquals(color(R.color.dividarefMB), textColor(items.getChildAt(1), R.id.PrestPP_Valor));
        assertEquals(color(R.color.login), textColor(items.getChildAt(2), R.id.PrestPP_Valor));

        // Row 1 is the overdue instalment; its detail has two lines, the second being late-payment
        // interest.
        Activity detail = openRow(instalments, R.id.recyclerView_planos_pagamentoitensview, 1);
        RecyclerView lines = list(detail, R.id.recyclerView_planos_pagamentoidetalheview);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Juros de mora", text(lines.getChildAt(1), R.id.planos_pagamento_iddetalhe_descricao));
        // Detail amounts have no space before the euro sign, unlike the account total "230,00 €".
        assertEquals("1,75€", text(lines.getChildAt(1), R.id.planos_pagamento_iddetalhe_valor));
    }

    @Test
    public void turnedPlanScreensKeepTheChosenPlanAndInstalment() {
        Activity plans = open(hub("dordalia2150"), R.id.txtRecExtFinan);
        Activity instalments = openRow(plans, R.id.recyclerView_planos_pagamentoview, 1);
        Activity detail = openRow(instalments, R.id.recyclerView_planos_pagamentoitensview, 1);

        // Each screen is rebuilt from the intent it was opened with and then recreated, as on
        // rotation. The second plan has 2 instalments where the first has 3, so a count of 2 shows
        // that the chosen plan came back from the intent.
        Activity turned = Robolectric.buildActivity(PlanosPagamentoItemActivity.class, instalments.getIntent()).setup().recreate().get();
        assertEquals(2, list(turned, R.id.recyclerView_planos_pagamentoitensview).getAdapter().getItemCount());
        turned = Robolectric.buildActivity(PlanosPagamentoIDetalheActivity.class, detail.getIntent()).setup().recreate().get();
        // The first detail line names instalment 2, so the chosen instalment survived recreation
        // too.
        assertEquals("Propina - prestação 2", text(list(turned, R.id.recyclerView_planos_pagamentoidetalheview).getChildAt(0), R.id.planos_pagamento_iddetalhe_descricao));
    }

    @Test
    public void aPlanWithoutInstalmentsSaysSoAndTheOtherPlansStillOpen() {
        Activity plans = open(hub("dordalia3301"), R.id.txtRecExtFinan);
        // This student's second plan has no instalments, so its screen shows the no-data view.
        // Opening the first plan afterwards must still list its 2 instalments.
        Activity none = openRow(plans, R.id.recyclerView_planos_pagamentoview, 1);
        assertEquals(View.VISIBLE, none.findViewById(R.id.recursos_planos_pagamento_itens_semDados).getVisibility());

        Activity instalments = openRow(plans, R.id.recyclerView_planos_pagamentoview, 0);
        assertEquals(2, list(instalments, R.id.recyclerView_planos_pagamentoitensview).getAdapter().getItemCount());
    }

    @Test
    public void financialSituationLeadsToThePaidStatementOfTheYear() {
        Activity situation = open(hub("dordalia2150"), R.id.txtRecSitFinanc);
        // The statement link must be visible for this student before it is followed.
        assertEquals(View.VISIBLE, situation.findViewById(R.id.recursos_SitFinanc_Extrato).getVisibility());
        Activity statement = open(situation, R.id.recursos_SitFinanc_Extrato);
        // The year is shown as the academic-year code, the same value that ConnectionTest expects
        // from getanolectivo.
        assertEquals("202627", text(statement, R.id.recursos_extFinanc_ano));
        RecyclerView rows = list(statement, R.id.recyclerView_extFinanc);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Propina 2026/2027 - 1.ª prestação", text(rows.getChildAt(0), R.id.extrato_prestacao));
        assertEquals("Pago", text(rows.getChildAt(0), R.id.ext_estado));
    }
}
