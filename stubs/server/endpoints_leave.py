"""Leave and reports (stand-in server): leave apply, history and approval, the old leave form,
the dashboard totals and graphs, the report CSV links and files, the calling list of a day, the
role count report and the HTML reports.

Leaves live in store.data['leaves'] (seed_leave.json, then what the app saves); attendance marks
start from seed_leave.json and grow with the attendance posted (store.marks); the calling list is
seed_leave.json's. The dashboard counts the day's marks, the schools that sent their attendance
(an SMS of seed_access.json or the teacher-attendance form), the students counted present, the
inspections posted, and the referrals, screening forms and centre visits posted (store.referrals).
"""
import datetime
import html

from server import day_of, route, store, today

CSV_TITLES = ('LeaveReport', 'CallDetailReport', 'AbsentReport', 'PresentReport', 'LeaveApplyReport')
CSV_URL = 'http://files.example:81/gorakhpur_education/assets/report/%s.csv'


def place(udios):
    """(block, nyay panchayat, school) of a school code, or None."""
    return next(((b, np, s) for b, np, s in store.schools() if s['udios'] == str(udios)), None)


def teacher(teacher_id=None, name=None):
    """(block, nyay panchayat, school, teacher) of a teacher found by id or by name, or None."""
    for b, np, s in store.schools():
        for t in s['teachers']:
            if t['teacher_id'] == teacher_id or t['teacher_name'] == name:
                return b, np, s, t
    return None


def scope(emp):
    """The school codes whose leaves an employee sees and decides."""
    login = emp['login_type']
    return {s['udios'] for b, np, s in store.schools()
            if login == 'admin'
            or (login == 'beo' and b['block'] in emp.get('blocks', [emp.get('block')]))
            or (login == 'nprc' and np['nyay_panchayat'] == emp.get('nyay_panchayat'))
            or ((login == 'school_login' or emp.get('post') == 'Head Master') and s['udios'] == emp.get('udios'))}


def blocks_of(emp):
    return [b for b in store.data['blocks'] if any(s['udios'] in scope(emp) for np in b['nyay_panchayats'] for s in np['schools'])] \
        or [b for b in store.data['blocks'] if b['block'] == emp.get('block')]


def block_of(udios):
    p = place(udios)
    return p[0]['block'] if p else ''


def day(text):
    """A y-m-d date, padded or not, as a date; None when it is not one."""
    try:
        y, m, d = (int(x) for x in str(text).split('-'))
        return datetime.date(y, m, d)
    except ValueError:
        return None


def missing(form, names):
    return [n for n in names if not form.get(n, '').strip()]


# ---- leave apply, history and approval (Retrofit, api_leave/...) ----

@route('api_leave/defineLeave')
def define_leave(req):
    p = place(req.form.get('udios', ''))
    if p is None:
        return {'status_code': '404', 'udios_detail': [], 'leave_detail': []}
    b, np, s = p
    detail = [{'udios': s['udios'], 'block': b['block'], 'school_name': s['school'],
               'nyay_panchayat': np['nyay_panchayat'], 'teacher_list': [t['teacher_name'] for t in s['teachers']]}]
    leaves = [{k: l[k] for k in ('udios', 'teacher_name', 'leave_type', 'start_date', 'end_date')}
              for l in store.data['leaves'] if l['udios'] == s['udios']]
    return {'status_code': '200' if leaves else '201', 'udios_detail': detail, 'leave_detail': leaves}


@route('api_leave/saveLeave')
def save_leave(req):
    f = req.form
    lack = missing(f, ('udios', 'teacher_name', 'leave_type', 'sdate', 'edate', 'reason', 'emp_mobile'))
    p = place(f.get('udios', ''))
    if lack or p is None:
        return {'status_code': '404', 'status_message': 'missing: ' + ', '.join(lack or ['udios'])}
    if f['teacher_name'] not in [t['teacher_name'] for t in p[2]['teachers']]:
        return {'status_code': '404', 'status_message': 'teacher not in this school'}
    start, end = day(f['sdate']), day(f['edate'])
    if start is None or end is None or end < start:
        return {'status_code': '404', 'status_message': 'wrong dates'}
    leave = {'sno': str(len(store.data['leaves']) + 1), 'udios': f['udios'], 'teacher_name': f['teacher_name'],
             'leave_type': f['leave_type'], 'start_date': start.isoformat(), 'end_date': end.isoformat(),
             'reason': f['reason'], 'mobile': f['emp_mobile'], 'address': f.get('emp_address', ''),
             'status': 'Pending', 'applied': today(),
             'attachment': f.get('img_type', '') if f.get('image') else ''}
    store.data['leaves'].append(leave)
    return {'status_code': '200', 'status_message': ' (sno %s)' % leave['sno']}


@route('api_leave/doApprove')
def do_approve(req):
    emp = store.employee(req.form.get('user', ''))
    if emp is None:
        return {'status_code': '404', 'do_approve': []}
    mine = scope(emp)
    rows = [{'block': block_of(l['udios']), 'udios': l['udios'], 'teacher_name': l['teacher_name'],
             'leave_type': l['leave_type'], 'start_date': l['start_date'], 'end_date': l['end_date'],
             'reason': l['reason'], 'sno': l['sno'], 'status': l['status'], 'mobile': l['mobile'],
             'address': l['address']}
            for l in store.data['leaves'] if l['status'] == 'Pending' and l['udios'] in mine]
    return {'status_code': '200', 'do_approve': rows}


@route('api_leave/changeLeaveStatus')
def change_leave_status(req):
    f = req.form
    emp = store.employee(f.get('user', ''))
    leave = next((l for l in store.data['leaves'] if l['sno'] == f.get('sno')), None)
    if emp is None or leave is None or leave['udios'] not in scope(emp) or leave['status'] != 'Pending':
        return {'status_code': '404', 'status_message': 'no such pending leave for this user'}
    if f.get('status') not in ('Approved', 'Rejected') or (f['status'] == 'Rejected' and not f.get('reject_reason')):
        return {'status_code': '404', 'status_message': 'status or reject reason missing'}
    leave.update(status=f['status'], decided_by=emp['eid'], reject_reason=f.get('reject_reason', ''))
    return {'status_code': '200', 'status_message': 'Leave ' + f['status']}


# ---- dashboard totals and graphs (Retrofit, /gorakhpur_education/api_leave/...) ----

def leaves_in(block):
    return [l for l in store.data['leaves'] if block_of(l['udios']) == block]


def marks_in(block, status):
    return [t for (_, t), s in store.marks(today()).items() if s == status and (teacher(t) or [{}])[0].get('block') == block]


@route('api_leave/get_smsReport')
def sms_report(req):
    emp = store.employee(req.form.get('user', ''))
    if emp is None:
        return {'status_code': '404', 'result': []}
    result = []
    sent = {s['udios'] for s in store.data['access_sms'] if s['date_of_sms'] == today()} \
        | {f['udios'] for f in store.data.get('school_teachers', []) if f['date'] == today()}
    nprcs = {e.get('nyay_panchayat') for e in store.data['employees'] if e['login_type'] == 'nprc'}
    inspectors = {i['emp_id'] for i in store.data.get('inspections', [])}
    for b in blocks_of(emp):
        calls = [c for c in store.data['calling_list'] if (teacher(c['teacher_id']) or [{}])[0].get('block') == b['block']]
        schools = [s for np in b['nyay_panchayats'] for s in np['schools']]
        result.append({'block': b['block'], 'notsendSms': len([s for s in schools if s['udios'] not in sent]),
                       'schools': len(schools),
                       'absent': len(marks_in(b['block'], 'absent')), 'smsleave': len(leaves_in(b['block'])),
                       'onleaveWithoutApprove': len([l for l in leaves_in(b['block']) if l['status'] == 'Pending']),
                       'callinglist': len(calls),
                       'nprcCallinglist': len([c for c in calls if teacher(c['teacher_id'])[1]['nyay_panchayat'] in nprcs]),
                       'karyavahi': len([c for c in calls if c['karyavahi'] != '-']),
                       'inspection_abrc': len([e for e in store.staff(b['block']) if e['eid'] in inspectors]),
                       'total_abrc': len(store.staff(b['block']))})
    return {'status_code': '200', 'result': result}


@route('api_leave/leavegraph')
def leave_graph(req):
    emp = store.employee(req.form.get('user', ''))
    if emp is None:
        return {'status_code': '404', 'result': []}
    result = []
    for b in blocks_of(emp):
        leaves = leaves_in(b['block'])
        for kind in sorted({l['leave_type'] for l in leaves}):
            of_kind = [l for l in leaves if l['leave_type'] == kind]
            result.append({'block': b['block'], 'leave_type': kind,
                           'pending': len([l for l in of_kind if l['status'] == 'Pending']),
                           'approved': len([l for l in of_kind if l['status'] == 'Approved'])})
    return {'status_code': '200', 'result': result}


def students_present(udios):
    """The school's students counted present today: of each class its latest count of the whole class
    (addChildAttendance), else the latest count of each section (studentJson) not rejected."""
    by_class = {}
    for c in store.data.get('school_counts', []) + store.data.get('school_class_counts', []):
        if c['udios'] == udios and c['date'] == today() and c.get('status') != 'rejected':
            by_class.setdefault(c['class'], {})[c.get('section', '')] = c['count']
    return sum(counts.get('', sum(counts.values())) for counts in by_class.values())


@route('api_leave/attendancegraph')
def attendance_graph(req):
    emp = store.employee(req.form.get('user', ''))
    if emp is None:
        return {'status_code': '404', 'result': []}
    return {'status_code': '200', 'result': [
        {'block': b['block'],
         'present': sum(students_present(s['udios']) for np in b['nyay_panchayats'] for s in np['schools']),
         'total': sum(n for np in b['nyay_panchayats'] for s in np['schools'] for n in s['students'].values())}
        for b in blocks_of(emp)]}


# ---- report CSV links and files ----

@route('api/reportCsvUrls')
def report_csv_urls(req):
    if not req.form.get('dbdivision'):
        return (400, 'dbdivision missing', 'text/plain')
    return [{'title': t, 'url': CSV_URL % t} for t in CSV_TITLES]


def cell(value):
    """A CSV field as the importer reads it: no commas; an empty value is sent as '-'."""
    return str(value).replace(',', ' ').strip() or '-'


def person(teacher_id=None, name=None):
    """(block, nyay panchayat, school, name, phone, post) of a teacher."""
    b, np, s, t = teacher(teacher_id, name)
    emp = store.employee(t['teacher_id']) or {}
    return b['block'], np['nyay_panchayat'], s, t['teacher_name'], emp.get('mobile', '-'), emp.get('post', 'Teacher')


def days(leave):
    start, end = day(leave['start_date']), day(leave['end_date'])
    return [start + datetime.timedelta(n) for n in range(min((end - start).days + 1, 31))]


def csv_rows(title):
    if title == 'LeaveReport':
        for l in store.data['leaves']:
            if l['status'] == 'Approved':
                block, np, s, name, _, post = person(name=l['teacher_name'])
                for d in days(l):
                    yield [d.isoformat(), s['udios'], block, np, s['school'], name, l['mobile'], post]
    elif title in ('AbsentReport', 'PresentReport'):
        for (date, t), status in sorted(store.marks().items()):
            if status == ('absent' if title == 'AbsentReport' else 'present') and teacher(t):
                block, np, s, name, phone, post = person(t)
                yield [date, s['udios'], block, np, s['school'], name, phone, post]
    elif title == 'LeaveApplyReport':
        for l in store.data['leaves']:
            yield [l['applied'], block_of(l['udios']), l['udios'], l['teacher_name'], l['leave_type'], l['start_date'],
                   l['end_date'], l['reason'], l['status'], CSV_URL.replace('report/%s.csv', 'leave/' + l['sno'])]
    else:
        for c in store.data['calling_list']:
            s = person(c['teacher_id'])
            yield [c['date'], c['list_no'], s[2]['udios'], s[3], c['nos'], c['ps'], c['karyavahi'], c['description'],
                   c['karyawahi_no'], c['pdf'], c['call_time'], c['duration'], c['g_date'], c['update_date']]


HEADERS = {'LeaveReport': 8, 'AbsentReport': 8, 'PresentReport': 8, 'LeaveApplyReport': 10, 'CallDetailReport': 14}


@route(*('assets/report/%s.csv' % t for t in CSV_TITLES))
def report_csv(req):
    title = req.path.rsplit('/', 1)[-1][:-len('.csv')]
    lines = [','.join('h%d' % i for i in range(1, HEADERS[title] + 1))]
    lines += [','.join(cell(v) for v in row) for row in csv_rows(title)]
    return (200, ('\n'.join(lines) + '\n').encode('utf-8'), 'text/csv')


# ---- old leave form (Volley, index.php/api/empLeave) ----

@route('api/empLeave')
def emp_leave(req):
    f = req.form
    emp = store.employee(f.get('eid', ''))
    start, end = day(f.get('start_date', '')), day(f.get('end_date', ''))
    if emp is None or missing(f, ('leave_type', 'reason')) or f['leave_type'].startswith('Select') \
            or start is None or end is None or end < start:
        return 'failed'
    store.data['leaves'].append({
        'sno': str(len(store.data['leaves']) + 1), 'udios': emp.get('udios', ''), 'teacher_name': emp['username'],
        'leave_type': f['leave_type'], 'start_date': start.isoformat(), 'end_date': end.isoformat(),
        'reason': f['reason'], 'mobile': emp.get('mobile', ''), 'address': f.get('block', ''), 'status': 'Pending',
        'applied': f.get('request_date') or today(), 'designation': f.get('designation', '')})
    return 'success'


# ---- role count report (Volley over https, health_new/api/getReportData) ----

def ours(mine, udios, eid):
    """Whether a record of this school, or posted by this employee, is of the schools `mine`."""
    return udios in mine or (store.employee(eid) or {}).get('udios') in mine


@route('api/getReportData')
def report_data(req):
    emp = store.employee(req.form.get('id', ''))
    if emp is None:
        return {'status_code': '404', 'result': []}
    mine = scope(emp) or {emp.get('udios')}
    leaves = [l for l in store.data['leaves'] if l['udios'] in mine]
    marks = [s for (_, t), s in store.marks(today()).items() if (teacher(t) or [0, 0, {}])[2].get('udios') in mine]
    forms = [f for f in store.data.get('child_forms', {}).values() if ours(mine, f['sname'], f['eid'])]
    cases = [r for r in store.referrals() if ours(mine, r['udios'], r['employee_id'])]
    pending = [r for r in cases if r['status'] == 'refer']
    followed = [r for r in cases if r['children_id'] in store.data.get('child_tracking', {}) or r['status'] != 'refer']
    visited = [v for v in store.data.get('centre_visits', []) if ours(mine, v['sname'], v['eid'])]
    todays = [v for v in visited if day_of(v['date']) == today()]
    visits = [v for v in visited if v['isclose'] == 'no']
    low = [v for v in visits if 10 * int(v['present']) < 9 * int(v['total'])]
    calls = [c for c in store.data['calling_list'] if (teacher(c['teacher_id']) or [0, 0, {}])[2].get('udios') in mine]
    acted = [c for c in calls if c['karyavahi'] != '-']
    return {'status_code': '200', 'result': [
        {'objectTitle': 'childReferData', 'data': {
            'notRefer': len([f for f in forms if not store.referred(f)]), 'pendingCases': len(pending),
            'refer': len(cases), 'underProcess': len([r for r in pending if r in followed]),
            'completed': len(cases) - len(pending), 'blockStatusNotUpdated': len(cases) - len(followed),
            'blockStatusUpdated': len(followed), 'scheduledVisit': len([r for r in pending if r['refer_date'] == today()])}},
        {'objectTitle': 'childAttendance', 'data': {
            'attendanceGreaterThanEq90': len(visits) - len(low), 'attendanceLessThan90': len(low),
            'districtHeadCallStatusNo': len(calls) - len(acted), 'districtHeadCallStatusYes': len(acted),
            'totalOpenCenter': len({v['sname'] for v in todays if v['isclose'] == 'no'}),
            'totalCloseCenter': len({v['sname'] for v in todays if v['isclose'] == 'yes'})}},
        {'objectTitle': 'teamAttendance', 'data': {
            'leaveActionPending': len([l for l in leaves if l['status'] == 'Pending']),
            'totalAbsent': len([s for s in marks if s == 'absent']),
            'totalOnLeave': len([l for l in leaves if l['status'] == 'Approved']),
            'totalPresent': len([s for s in marks if s == 'present'])}}]}


# ---- HTML reports (Volley, index.php/api/...) ----

def page(title, head, rows):
    cells = lambda r, tag: ''.join('<%s>%s</%s>' % (tag, html.escape(str(v)), tag) for v in r)
    body = ''.join('<tr>%s</tr>' % cells(r, 'td') for r in rows) or '<tr><td colspan="%d">No record</td></tr>' % len(head)
    return '<html><body><h3>%s</h3><table border="1"><tr>%s</tr>%s</table></body></html>' % (
        html.escape(title), cells(head, 'th'), body)


@route('api/employeeLeaveDetails')
def employee_leave_details(req):
    emp = store.employee(req.form.get('eid', ''))
    rows = [] if emp is None else [[l['leave_type'], l['start_date'], l['end_date'], l['reason'], l['status']]
                                   for l in store.data['leaves'] if l['teacher_name'] == emp['username']]
    return page('Leave details', ['Type', 'From', 'To', 'Reason', 'Status'], rows)
