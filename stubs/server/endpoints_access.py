"""Self-registration, forgotten password, the login call, the roster, the phone list, the attendance
report page (stand-in server).

employee_registration keeps each request under store.data['access_registrations']; get_otp makes a
fresh code for the employee and answers it; forget_deregister takes the latest code, then sets the
new password as the OTP (forget) or clears the device registration (deregister). The attendance
report page shows the day's marks of the school's teachers. The rest answer from the seed and
seed_access.json.
"""
import html
import secrets

from server import route, store, today

REQUIRED_REGISTRATION = ('id', 'name', 'block', 'pwd', 'conpwd')


@route('api/employee_registration')
def employee_registration(req):
    f = req.form
    regs = store.data.setdefault('access_registrations', {})
    if any(not f.get(k, '').strip() for k in REQUIRED_REGISTRATION) or f['pwd'] != f['conpwd']:
        return 'invalid id/password'
    if store.employee(f['id']) or f['id'] in regs:
        return 'already registered'
    regs[f['id']] = dict(f)
    return {'status_code': '200', 'status_message': 'registration received', 'result': {'id': f['id']}}


def forget_reply(code, message, result=None):
    return {'status_code': code, 'status_message': message, 'result': result or {}}


@route('api/get_otp')
def get_otp(req):
    emp = store.employee(req.form.get('id', ''))
    if emp is None:
        return forget_reply('404', 'id is not registered')
    if req.form.get('action') not in ('forget', 'deregister'):
        return forget_reply('400', 'unknown action')
    code = '%06d' % secrets.randbelow(10 ** 6)
    store.data.setdefault('reset_codes', {})[emp['eid']] = code
    return forget_reply('200', 'OTP sent to the registered mobile', {'otp': code})


@route('api/forget_deregister')
def forget_deregister(req):
    f = req.form
    emp = store.employee(f.get('id', ''))
    if emp is None:
        return forget_reply('404', 'id is not registered')
    if not f.get('otp') or f['otp'] != store.data.get('reset_codes', {}).get(emp['eid']):
        return forget_reply('401', 'otp not match')
    if f.get('action') == 'forget':
        if not f.get('pwd'):
            return forget_reply('400', 'password is empty')
        emp['otp'] = f['pwd']
        return forget_reply('200', 'password changed', {'id': emp['eid']})
    if f.get('action') == 'deregister':
        emp['fcm_token'] = None
        return forget_reply('200', 'device deregistered', {'id': emp['eid']})
    return forget_reply('400', 'unknown action')


@route('api/signup')
def login(req):
    emp = store.employee(req.form.get('eid', ''))
    if emp is None:
        return 'invalid id/password'
    if emp['otp'] != req.form.get('otp'):
        return 'otp not match'
    return {'status_code': '200', 'login_type': emp['login_type'], 'username': emp['username']}


@route('api/roster')
def roster(req):
    eid = req.form.get('eid', '')
    if store.employee(eid) is None:
        return 'invalid id'
    return 'yes' if eid in store.data['access_roster'] else 'no'


def school_row(udios):
    for block, _, school in store.schools():
        if school['udios'] == udios:
            return {'block': block['block'], 'udios': udios, 'school_name': school['school'],
                    'teachers': [dict(t) for t in school['teachers']]}
    return None


@route('api/getPhoneList')
def phone_list(req):
    sms = [dict(school_row(s['udios']), **s) for s in store.data['access_sms'] if school_row(s['udios'])]
    sent = {s['udios'] for s in sms}
    nosms = [school_row(s['udios']) for _, _, s in store.schools() if s['udios'] not in sent]
    return {'status_code': '200', 'result': {'sms': sms, 'nosms': nosms}}


@route('api/todayCenterAttendance')
def today_center_attendance(req):
    emp = store.employee(req.form.get('eid', ''))
    udios = req.form.get('udios') or (emp or {}).get('udios', '')
    school = store.school(udios)
    if emp is None or school is None:
        return (404, '<html><body>No school found</body></html>', 'text/html')
    marks = {t: status for (_, t), status in store.marks(today()).items()}
    rows = ''.join('<tr><td>%s</td><td>%s</td><td>%s</td></tr>' % (html.escape(t['teacher_id']), html.escape(t['teacher_name']),
                                                            html.escape(marks.get(t['teacher_id'], 'not marked')))
                   for t in school['teachers'])
    return '<html><body><h3>%s (%s)</h3><table>%s</table></body></html>' % (
        html.escape(school['school']), html.escape(udios), rows)


@route('myurl.html')
def forget_password_page(req):
    """The forgot-password page that signup.ForrgetPwd opens: a form for forget_deregister."""
    return ('<html><body><h3>Password recovery, %s</h3>'
            '<form method="post" action="http://portal.server.example:81/gorakhpur_education/api/forget_deregister">'
            '<input name="id"><select name="action"><option>forget</option><option>deregister</option></select>'
            '<input name="otp"><input name="pwd" type="password"><button>Send</button></form></body></html>'
            % html.escape(store.data['district']))

