/*
 * Builds the account settings screen in Compose. A scaffold holds a top bar whose back action
 * finishes the hosting Activity, and below it a column with two tappable rows. The first row
 * starts AccountLinkedActivity with an explicit Intent. The second row forwards its click to the
 * view model's showDeactivateDialog, so any dialog state is kept outside this file. SettingsRow is
 * the shared row layout that both rows use; they differ only in text, color and whether an arrow
 * is shown.
 */
package co.elvovik.settings.account

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chip.AppBar as SpoonTopAppBar
import co.elvovik.R
import co.elvovik.login.accountlink.AccountLinkedActivity
import android.content.Intent
import modifiers.simpleClickable as spoonClickable
import theme.AppTheme as SpoonmeTheme

/**
 * 계정 설정 화면
 *
 * @param vm 계정 설정 ViewModel
 */
@Composable
fun AccountSettingContent(
    vm: AccountSettingViewModel
) {

    // One context serves three purposes: string lookup, the back action and starting the
    // linked-account Activity. The back action uses a safe cast, so if the context is not an
    // Activity, pressing back does nothing.
    val context = LocalContext.current

    // The scaffold's content padding is passed into the menu's modifier, which keeps the rows from
    // sitting under the top bar.
    Scaffold(
        topBar = {
            // 뒤로 가기 시 현재 Activity 종료
            SpoonTopAppBar(
                SpoonmeTheme.colorScheme.bgGray,
                { (context as? Activity)?.finish() }
            ) {
                // The title uses the modifier the app bar hands over as it, so the bar decides
                // where the title is placed.
                Text(
                    text = context.getString(R.string.common_account_manage),
                    modifier = it,
                    color = SpoonmeTheme.colorScheme.white,
                    textAlign = TextAlign.Center,
                    style = SpoonmeTheme.typography.title
                )
            }
        }
    ) {
        // This screen only forwards the deactivate tap; the handling lives in the view model.
        AccountSettingMenu(
            modifier = Modifier.padding(it),
            onAccountLinkedClick = {
                val intent = Intent(context, AccountLinkedActivity::class.java)
                context.startActivity(intent)
            },
            onDeactivateClick = vm::showDeactivateDialog
        )
    }
}

/**
 * 계정 설정 메뉴 목록
 * @param modifier 컬럼에 적용할 Modifier
 * @param onAccountLinkedClick 계정 연동 클릭 핸들러
 * @param onDeactivateClick 계정 비활성화 클릭 핸들러
 */
@Composable
private fun AccountSettingMenu(
    modifier: Modifier,
    onAccountLinkedClick: () -> Unit,
    onDeactivateClick: () -> Unit
) {
    // The background is applied before the 30dp top padding, so the gap above the first row shows
    // bgGray while the rows draw bgSurface over it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(SpoonmeTheme.colorScheme.bgGray)
            .padding(top = 30.dp)
    ) {
        // 계정 연동 설정 버튼
        SettingsRow(
            textResId = R.string.menu_account_linked,
            showArrow = true,
            onClick = onAccountLinkedClick
        )

        // 구분선 추가
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = SpoonmeTheme.colorScheme.line1,
            thickness = 0.5.dp
        )

        // 계정 비활성화 설정 버튼
        SettingsRow(
            textResId = R.string.common_deactivate,
            textColor = SpoonmeTheme.colorScheme.red,
            onClick = onDeactivateClick
        )
    }
}

/**
 * 설정 항목 UI 컴포넌트
 * @param textResId 텍스트 리소스 ID
 * @param showArrow 오른쪽 화살표 표시 여부
 * @param textColor 텍스트 색상
 * @param onClick 클릭 핸들러
 */
@Composable
private fun SettingsRow(
    textResId: Int,
    showArrow: Boolean = false,
    textColor: Color = SpoonmeTheme.colorScheme.white,
    onClick: () -> Unit
) {
    // Each row has a fixed 56dp height. SpaceBetween pushes the text to the start and the arrow to
    // the end. With no arrow, the text alone stays at the start.
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(SpoonmeTheme.colorScheme.bgSurface)
            .spoonClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 16dp start padding mirrors the arrow's 16dp end padding, so both edges have the same
        // inset.
        Text(
            text = LocalContext.current.getString(textResId),
            style = SpoonmeTheme.typography.body2Regular,
            color = textColor,
            modifier = Modifier
                .padding(start = 16.dp)
        )

        // Only the account-link row passes true here; the deactivate row keeps the default false.
        if (showArrow) {
            Icon(
                painter = painterResource(id = R.drawable.arrow_right_ic),
                contentDescription = "Arrow Icon",
                tint = SpoonmeTheme.colorScheme.gray2,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}
